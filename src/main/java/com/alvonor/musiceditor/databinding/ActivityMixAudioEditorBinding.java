/*
 * Holds the mix editor's views for two audio inputs, each with a title, duration, path, seek bar
 * and progress text, plus a radio group, play button and progress bar. The constructor finds each
 * view by id under the root view once. There is no setModel, so callers write to these views
 * themselves.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonor.musiceditor.R;

/**
 * Views of layout activity_mix_audio_editor.xml.
 */
public abstract class ActivityMixAudioEditorBinding extends ViewDataBinding {

    public final ToolbarBinding toolbar;
    /**
     * The audio1 and audio2 groups have the same five views, matched by their 1 and 2 suffixes in
     * both field names and ids.
     */
    public final TextView audio1Title;
    public final TextView audio1Duration;
    public final TextView audio1Path;
    public final SeekBar audio1SeekBar;
    /**
     * tvPregress1 and tvPregress2 are looked up by ids of the same spelling. A field can be
     * renamed on its own, but changing the R.id name also needs the layout changed.
     */
    public final TextView tvPregress1;
    public final TextView audio2Title;
    public final TextView audio2Duration;
    public final TextView audio2Path;
    public final SeekBar audio2SeekBar;
    public final TextView tvPregress2;
    public final RadioGroup radioGroup;
    public final ImageView play;
    public final ProgressBar progressBar;

    protected ActivityMixAudioEditorBinding(DataBindingComponent component, View root) {
        super(root);
        toolbar = new ToolbarBindingImpl(component, root.findViewById(R.id.toolbar));
        audio1Title = root.findViewById(R.id.audio1Title);
        audio1Duration = root.findViewById(R.id.audio1Duration);
        audio1Path = root.findViewById(R.id.audio1Path);
        audio1SeekBar = root.findViewById(R.id.audio1SeekBar);
        tvPregress1 = root.findViewById(R.id.tvPregress1);
        audio2Title = root.findViewById(R.id.audio2Title);
        audio2Duration = root.findViewById(R.id.audio2Duration);
        audio2Path = root.findViewById(R.id.audio2Path);
        audio2SeekBar = root.findViewById(R.id.audio2SeekBar);
        tvPregress2 = root.findViewById(R.id.tvPregress2);
        radioGroup = root.findViewById(R.id.radioGroup);
        play = root.findViewById(R.id.play);
        progressBar = root.findViewById(R.id.progressBar);
    }
}

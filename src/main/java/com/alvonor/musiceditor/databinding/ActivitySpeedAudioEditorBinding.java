/*
 * Holds the speed editor's views: a title, a speed seek bar with a text label, a play button, a
 * progress bar and a toolbar binding, each found by id under the root view in the constructor. A
 * subclass implements setModel to show a Song.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.model.Song;

/**
 * Views of layout activity_speed_audio_editor.xml, shown from a Song.
 */
public abstract class ActivitySpeedAudioEditorBinding extends ViewDataBinding {

    public final ToolbarBinding toolbar;
    public final TextView tvTitle;
    /**
     * This binding sets no range or listener on the seek bar, and nothing here keeps tvSpeed in
     * step with it.
     */
    public final SeekBar audioSpeedSeekBar;
    public final TextView tvSpeed;
    public final ImageView play;
    public final ProgressBar progressBar;

    protected ActivitySpeedAudioEditorBinding(DataBindingComponent component, View root) {
        super(root);
        toolbar = new ToolbarBindingImpl(component, root.findViewById(R.id.toolbar));
        tvTitle = root.findViewById(R.id.tvTitle);
        audioSpeedSeekBar = root.findViewById(R.id.audioSpeedSeekBar);
        tvSpeed = root.findViewById(R.id.tvSpeed);
        play = root.findViewById(R.id.play);
        progressBar = root.findViewById(R.id.progressBar);
    }

    public abstract void setModel(Song model);
}

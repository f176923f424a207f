/*
 * Holds the views of the audio compression screen: a title, a radio group, six kbps and six Hz
 * radio buttons, a play button and a progress bar. The constructor looks each one up by id under
 * one root view, and the toolbar gets its own nested binding. A subclass supplies setModel to fill
 * the screen from a Song.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.model.Song;

/**
 * Views of layout activity_compress_audio_editor.xml, shown from a Song.
 */
public abstract class ActivityCompressAudioEditorBinding extends ViewDataBinding {

    public final ToolbarBinding toolbar;
    public final TextView tvTitle;
    public final RadioGroup radioGroup;
    /**
     * These are the bitrate choices by name, from 32 to 320 kbps; this binding only finds the
     * buttons and attaches no values to them.
     */
    public final RadioButton rb32kbps;
    public final RadioButton rb96kbps;
    public final RadioButton rb128kbps;
    public final RadioButton rb192kbps;
    public final RadioButton rb256kbps;
    public final RadioButton rb320kbps;
    /**
     * These are the sample-rate choices from 8000 to 48000 Hz, found the same way; the code that
     * reads them decides which button maps to which number.
     */
    public final RadioButton rb8000Hz;
    public final RadioButton rb11025Hz;
    public final RadioButton rb22050Hz;
    public final RadioButton rb32000Hz;
    public final RadioButton rb44100Hz;
    public final RadioButton rb48000Hz;
    public final ImageView play;
    public final ProgressBar progressBar;

    protected ActivityCompressAudioEditorBinding(DataBindingComponent component, View root) {
        super(root);
        toolbar = new ToolbarBindingImpl(component, root.findViewById(R.id.toolbar));
        tvTitle = root.findViewById(R.id.tvTitle);
        radioGroup = root.findViewById(R.id.radioGroup);
        rb32kbps = root.findViewById(R.id.rb32kbps);
        rb96kbps = root.findViewById(R.id.rb96kbps);
        rb128kbps = root.findViewById(R.id.rb128kbps);
        rb192kbps = root.findViewById(R.id.rb192kbps);
        rb256kbps = root.findViewById(R.id.rb256kbps);
        rb320kbps = root.findViewById(R.id.rb320kbps);
        rb8000Hz = root.findViewById(R.id.rb8000Hz);
        rb11025Hz = root.findViewById(R.id.rb11025Hz);
        rb22050Hz = root.findViewById(R.id.rb22050Hz);
        rb32000Hz = root.findViewById(R.id.rb32000Hz);
        rb44100Hz = root.findViewById(R.id.rb44100Hz);
        rb48000Hz = root.findViewById(R.id.rb48000Hz);
        play = root.findViewById(R.id.play);
        progressBar = root.findViewById(R.id.progressBar);
    }

    public abstract void setModel(Song model);
}

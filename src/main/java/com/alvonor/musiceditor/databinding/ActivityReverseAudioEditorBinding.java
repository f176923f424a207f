/*
 * Holds the reverse editor's toolbar binding, title, play button and progress bar, each looked up
 * by id under the root view once. It binds no input control other than the play image, so the
 * screen takes no settings from these views.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.model.Song;

/**
 * Views of layout activity_reverse_audio_editor.xml, shown from a Song.
 */
public abstract class ActivityReverseAudioEditorBinding extends ViewDataBinding {

    public final ToolbarBinding toolbar;
    public final TextView tvTitle;
    public final ImageView play;
    public final ProgressBar progressBar;

    protected ActivityReverseAudioEditorBinding(DataBindingComponent component, View root) {
        super(root);
        toolbar = new ToolbarBindingImpl(component, root.findViewById(R.id.toolbar));
        tvTitle = root.findViewById(R.id.tvTitle);
        play = root.findViewById(R.id.play);
        progressBar = root.findViewById(R.id.progressBar);
    }

    /**
     * Subclasses show the song in these views; the shown one sets only the title.
     */
    public abstract void setModel(Song model);
}

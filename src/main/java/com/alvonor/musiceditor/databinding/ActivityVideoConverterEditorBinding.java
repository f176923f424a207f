/*
 * Holds the video converter's views, found by id in the inflated root: a title, a radio group and
 * a progress bar, plus a nested toolbar binding. Unlike the audio editors, its setModel takes a
 * Video rather than a Song.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.model.Video;

/**
 * Views of layout activity_video_converter_editor.xml, shown from a Video.
 */
public abstract class ActivityVideoConverterEditorBinding extends ViewDataBinding {

    public final ToolbarBinding toolbar;
    public final TextView tvTitle;
    public final RadioGroup radioGroup;
    public final ProgressBar progressBar;

    protected ActivityVideoConverterEditorBinding(DataBindingComponent component, View root) {
        super(root);
        // The toolbar binding receives the same DataBindingComponent as this one.
        toolbar = new ToolbarBindingImpl(component, root.findViewById(R.id.toolbar));
        tvTitle = root.findViewById(R.id.tvTitle);
        radioGroup = root.findViewById(R.id.radioGroup);
        progressBar = root.findViewById(R.id.progressBar);
    }

    public abstract void setModel(Video model);
}

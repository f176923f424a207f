/*
 * Holds the volume booster's views, each found by id in the inflated root: a title, a volume seek
 * bar, the tvVolumeBooster text view, a play icon and a progress bar. A nested toolbar binding is
 * also built here. Subclasses show a Song through setModel.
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
 * Views of layout activity_volume_booster_editor.xml, shown from a Song.
 */
public abstract class ActivityVolumeBoosterEditorBinding extends ViewDataBinding {

    public final ToolbarBinding toolbar;
    public final TextView tvTitle;
    public final SeekBar audioVolumeSeekBar;
    public final TextView tvVolumeBooster;
    public final ImageView btnplay;
    public final ProgressBar progressBar;

    protected ActivityVolumeBoosterEditorBinding(DataBindingComponent component, View root) {
        super(root);
        // The toolbar binding is given the same DataBindingComponent as this binding.
        toolbar = new ToolbarBindingImpl(component, root.findViewById(R.id.toolbar));
        tvTitle = root.findViewById(R.id.tvTitle);
        // Neither this class nor the setModel that implements it sets the seek bar's range or its
        // starting value.
        audioVolumeSeekBar = root.findViewById(R.id.audioVolumeSeekBar);
        tvVolumeBooster = root.findViewById(R.id.tvVolumeBooster);
        btnplay = root.findViewById(R.id.btnplay);
        progressBar = root.findViewById(R.id.progressBar);
    }

    public abstract void setModel(Song model);
}

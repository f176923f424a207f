/*
 * Holds the remove-part editor's views: a title, a range seek bar with two time labels, a play
 * button and a progress bar, found under the root view when the binding is built. A subclass fills
 * them from a Song through setModel.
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
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

/**
 * Views of layout activity_remove_audio_part_editor.xml, shown from a Song.
 */
public abstract class ActivityRemoveAudioPartEditorBinding extends ViewDataBinding {

    public final ToolbarBinding toolbar;
    public final TextView tvTitle;
    /**
     * These use the same view set and ids as the mute-part binding, so code that reads the range
     * bar and part labels can serve both screens.
     */
    public final CrystalRangeSeekbar rangeSeekbar1;
    public final TextView part1Time;
    public final TextView part2Time;
    public final ImageView play;
    public final ProgressBar progressBar;

    protected ActivityRemoveAudioPartEditorBinding(DataBindingComponent component, View root) {
        super(root);
        toolbar = new ToolbarBindingImpl(component, root.findViewById(R.id.toolbar));
        tvTitle = root.findViewById(R.id.tvTitle);
        rangeSeekbar1 = root.findViewById(R.id.rangeSeekbar1);
        part1Time = root.findViewById(R.id.part1Time);
        part2Time = root.findViewById(R.id.part2Time);
        play = root.findViewById(R.id.play);
        progressBar = root.findViewById(R.id.progressBar);
    }

    public abstract void setModel(Song model);
}

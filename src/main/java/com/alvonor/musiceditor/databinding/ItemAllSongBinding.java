/*
 * Holds the views of one song row, each found by id in the row's root. These are a cover image,
 * title and duration text, and three icons named for play, check and drag reordering. Subclasses
 * fill the text from a Song through setModel.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.model.Song;

/**
 * Views of layout item_all_song.xml, shown from a Song.
 */
public abstract class ItemAllSongBinding extends ViewDataBinding {

    public final ImageView coverPoster;
    public final TextView tvTitle;
    public final TextView tvDuration;
    public final ImageView btnplay;
    public final ImageView btnCheck;
    public final ImageView btnDragReorder;

    /**
     * Takes the row's root view, so each instance binds exactly one inflated row.
     */
    protected ItemAllSongBinding(View root) {
        super(root);
        coverPoster = root.findViewById(R.id.coverPoster);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvDuration = root.findViewById(R.id.tvDuration);
        btnplay = root.findViewById(R.id.btnplay);
        btnCheck = root.findViewById(R.id.btnCheck);
        btnDragReorder = root.findViewById(R.id.btnDragReorder);
    }

    public abstract void setModel(Song model);
}

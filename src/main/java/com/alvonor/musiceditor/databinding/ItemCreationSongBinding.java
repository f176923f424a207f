/*
 * Holds the views of one creation song row, each found by id in the row's root: the rlmain
 * RelativeLayout, a cover image, an option icon, and title and duration text. Subclasses fill the
 * text from a Song through setModel.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.model.Song;

/**
 * Views of layout item_creation_song.xml, shown from a Song.
 */
public abstract class ItemCreationSongBinding extends ViewDataBinding {

    public final RelativeLayout rlmain;
    public final ImageView coverPoster;
    public final ImageView btnOption;
    public final TextView tvTitle;
    public final TextView tvDuration;

    protected ItemCreationSongBinding(View root) {
        super(root);
        // rlmain is looked up inside root like the other views, so the root view has to contain a
        // view with that id.
        rlmain = root.findViewById(R.id.rlmain);
        coverPoster = root.findViewById(R.id.coverPoster);
        btnOption = root.findViewById(R.id.btnOption);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvDuration = root.findViewById(R.id.tvDuration);
    }

    public abstract void setModel(Song model);
}

/*
 * Holds the views of one video row, each found by id in the row's root: a cover image, title and
 * duration text, and a play icon under the id btnVplay. Subclasses fill the text from a Video
 * through setModel.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.model.Video;

/**
 * Views of layout item_all_video.xml, shown from a Video.
 */
public abstract class ItemAllVideoBinding extends ViewDataBinding {

    public final ImageView coverPoster;
    public final TextView tvTitle;
    public final TextView tvDuration;
    public final ImageView btnVplay;

    protected ItemAllVideoBinding(View root) {
        super(root);
        coverPoster = root.findViewById(R.id.coverPoster);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvDuration = root.findViewById(R.id.tvDuration);
        btnVplay = root.findViewById(R.id.btnVplay);
    }

    public abstract void setModel(Video model);
}

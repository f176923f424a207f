/*
 * Holds the file detail dialog's five text views and its Save and Cancel buttons, all found by id
 * in the inflated root. Subclasses fill the text views from a Song through setModel, which has to
 * be called after construction because the constructor sets no text.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.model.Song;

/**
 * Views of layout dialog_file_detail.xml, shown from a Song.
 */
public abstract class DialogFileDetailBinding extends ViewDataBinding {

    public final TextView tvTitle;
    public final TextView tvArtist;
    public final TextView tvDuration;
    public final TextView tvSize;
    public final TextView tvPath;
    public final Button btnSave;
    public final Button btnCancel;

    /**
     * If an id is missing from the layout, its field is left null.
     */
    protected DialogFileDetailBinding(View root) {
        super(root);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvArtist = root.findViewById(R.id.tvArtist);
        tvDuration = root.findViewById(R.id.tvDuration);
        tvSize = root.findViewById(R.id.tvSize);
        tvPath = root.findViewById(R.id.tvPath);
        btnSave = root.findViewById(R.id.btnSave);
        btnCancel = root.findViewById(R.id.btnCancel);
    }

    public abstract void setModel(Song model);
}

/*
 * Fills the file detail dialog from a Song, turning the raw duration and size into display strings
 * through AppConstants and getting the file path through SongLoader.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.alvonor.musiceditor.CustomClass.SongLoader;
import com.alvonor.musiceditor.Utility.AppConstants;
import com.alvonor.musiceditor.model.Song;

public class DialogFileDetailBindingImpl extends DialogFileDetailBinding {

    public DialogFileDetailBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }

    @Override
    public void setModel(Song model) {
        tvTitle.setText(model.title);
        tvArtist.setText(model.artistName);
        tvDuration.setText(AppConstants.getTotalDuration(model.duration));
        tvSize.setText(AppConstants.fileSize(model.Size));
        // The path comes from SongLoader.getPath, not from a field of the Song.
        tvPath.setText(SongLoader.getPath(model));
    }
}

/*
 * Fills a song row with the title and with the duration formatted by
 * AppConstants.getTotalDuration; setModel does not touch the cover or the icon views.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.alvonor.musiceditor.Utility.AppConstants;
import com.alvonor.musiceditor.model.Song;

public class ItemAllSongBindingImpl extends ItemAllSongBinding {

    public ItemAllSongBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }

    @Override
    public void setModel(Song model) {
        tvTitle.setText(model.title);
        tvDuration.setText(AppConstants.getTotalDuration(model.duration));
    }
}

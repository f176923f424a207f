/*
 * Fills a creation row with the Song's title and with its duration formatted by
 * AppConstants.getTotalDuration; rlmain, the cover and the option icon stay as they were inflated.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.alvonor.musiceditor.Utility.AppConstants;
import com.alvonor.musiceditor.model.Song;

public class ItemCreationSongBindingImpl extends ItemCreationSongBinding {

    public ItemCreationSongBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }

    @Override
    public void setModel(Song model) {
        tvTitle.setText(model.title);
        tvDuration.setText(AppConstants.getTotalDuration(model.duration));
    }
}

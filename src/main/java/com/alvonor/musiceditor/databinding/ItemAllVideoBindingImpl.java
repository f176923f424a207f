/*
 * Fills a video row with the title and with the duration formatted by
 * AppConstants.getTotalDuration, the same formatter the song rows use; the cover image is left as
 * it is.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.alvonor.musiceditor.Utility.AppConstants;
import com.alvonor.musiceditor.model.Video;

public class ItemAllVideoBindingImpl extends ItemAllVideoBinding {

    public ItemAllVideoBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }

    @Override
    public void setModel(Video model) {
        tvTitle.setText(model.title);
        tvDuration.setText(AppConstants.getTotalDuration(model.duration));
    }
}

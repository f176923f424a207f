/*
 * Shows a Song on the volume booster screen by setting only its title; the volume seek bar keeps
 * the values from its layout.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.alvonor.musiceditor.model.Song;

public class ActivityVolumeBoosterEditorBindingImpl extends ActivityVolumeBoosterEditorBinding {

    public ActivityVolumeBoosterEditorBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    public void setModel(Song model) {
        tvTitle.setText(model.title);
    }
}

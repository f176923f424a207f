/*
 * Concrete binding that passes only the root view to its parent and does not keep the
 * DataBindingComponent.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class MixMusicplayerLayoutBindingImpl extends MixMusicplayerLayoutBinding {

    public MixMusicplayerLayoutBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}

/*
 * A concrete pro editor binding; it drops the component because the parent constructor takes only
 * the root view.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityProMusicEditorBindingImpl extends ActivityProMusicEditorBinding {

    public ActivityProMusicEditorBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}

/*
 * A concrete merge editor binding; it adds nothing and passes the component and root view to the
 * parent constructor.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityMergeAudioEditorBindingImpl extends ActivityMergeAudioEditorBinding {

    public ActivityMergeAudioEditorBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}

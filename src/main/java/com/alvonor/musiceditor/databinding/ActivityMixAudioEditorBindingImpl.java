/*
 * A concrete mix editor binding that passes the component and root view straight to the parent
 * constructor.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityMixAudioEditorBindingImpl extends ActivityMixAudioEditorBinding {

    public ActivityMixAudioEditorBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}

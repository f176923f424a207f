/*
 * A concrete creations screen binding that only forwards the component and root view to the parent
 * constructor.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityMycreationsMusicsBindingImpl extends ActivityMycreationsMusicsBinding {

    public ActivityMycreationsMusicsBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}

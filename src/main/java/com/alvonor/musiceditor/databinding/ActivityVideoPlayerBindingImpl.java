/*
 * Concrete video player binding; it forwards the component and the root so the parent can build
 * its toolbar binding.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityVideoPlayerBindingImpl extends ActivityVideoPlayerBinding {

    public ActivityVideoPlayerBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}

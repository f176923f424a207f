/*
 * Concrete binding that only hands the root view to ToolbarBinding.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ToolbarBindingImpl extends ToolbarBinding {

    public ToolbarBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}

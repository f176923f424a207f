/*
 * Concrete video browser binding; only the inflated root reaches the parent constructor.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentVideoPickerBrowserBindingImpl extends FragmentVideoPickerBrowserBinding {

    public FragmentVideoPickerBrowserBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}

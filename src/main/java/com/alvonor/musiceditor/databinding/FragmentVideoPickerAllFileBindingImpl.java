/*
 * Concrete video picker list binding; it passes the component on so the parent can build its
 * no-data binding.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentVideoPickerAllFileBindingImpl extends FragmentVideoPickerAllFileBinding {

    public FragmentVideoPickerAllFileBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}

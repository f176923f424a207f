/*
 * Concrete song picker list binding; it forwards the component so the parent can build the nested
 * no-data binding.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentSongPickerAllFileBindingImpl extends FragmentSongPickerAllFileBinding {

    public FragmentSongPickerAllFileBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}

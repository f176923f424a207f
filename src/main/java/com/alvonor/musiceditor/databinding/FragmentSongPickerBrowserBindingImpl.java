/*
 * Concrete song browser binding; only the inflated root is handed to the parent constructor.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentSongPickerBrowserBindingImpl extends FragmentSongPickerBrowserBinding {

    public FragmentSongPickerBrowserBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}

/*
 * Concrete save dialog binding; only the inflated root is passed up to the parent, where the three
 * views are found.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogSaveFileBindingImpl extends DialogSaveFileBinding {

    public DialogSaveFileBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}

/*
 * Concrete two-field save dialog binding; it only passes the inflated root up to the parent for
 * the view lookups.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogSplitSaveFileBindingImpl extends DialogSplitSaveFileBinding {

    public DialogSplitSaveFileBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}

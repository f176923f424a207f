/*
 * Concrete confirmation dialog binding; it only hands the inflated root to its parent.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogConfirmationBindingImpl extends DialogConfirmationBinding {

    public DialogConfirmationBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}

/*
 * Concrete progress dialog binding; all it does is wrap an inflated root when it is constructed.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogProgressLayoutBindingImpl extends DialogProgressLayoutBinding {

    public DialogProgressLayoutBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}

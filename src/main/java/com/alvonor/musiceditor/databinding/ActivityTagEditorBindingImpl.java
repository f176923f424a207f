/*
 * Concrete tag editor binding; it adds nothing beyond handing the inflated root to its parent.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityTagEditorBindingImpl extends ActivityTagEditorBinding {

    public ActivityTagEditorBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}

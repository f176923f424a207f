/*
 * A concrete music picker binding that passes the component and root view to the parent
 * constructor.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityPickerMusicBindingImpl extends ActivityPickerMusicBinding {

    public ActivityPickerMusicBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}

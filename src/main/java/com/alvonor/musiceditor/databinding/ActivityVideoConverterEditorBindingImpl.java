/*
 * Shows a Video on the converter screen by writing its title into tvTitle; a null Video throws
 * NullPointerException when the field is read.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.alvonor.musiceditor.model.Video;

public class ActivityVideoConverterEditorBindingImpl extends ActivityVideoConverterEditorBinding {

    public ActivityVideoConverterEditorBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    public void setModel(Video model) {
        tvTitle.setText(model.title);
    }
}

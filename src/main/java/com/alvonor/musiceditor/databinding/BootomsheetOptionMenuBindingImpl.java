/*
 * Shows a Song in the option menu by writing its title; the four action rows take nothing from the
 * model.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.alvonor.musiceditor.model.Song;

public class BootomsheetOptionMenuBindingImpl extends BootomsheetOptionMenuBinding {

    public BootomsheetOptionMenuBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }

    @Override
    public void setModel(Song model) {
        tvTitle.setText(model.title);
    }
}

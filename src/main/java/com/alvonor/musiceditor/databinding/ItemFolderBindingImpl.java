/*
 * Fills a folder row by writing the model's getName result into txtfoldername; the card and image
 * views are left as they were inflated.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.alvonor.musiceditor.model.CreationFolderModel;

public class ItemFolderBindingImpl extends ItemFolderBinding {

    public ItemFolderBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }

    @Override
    public void setModel(CreationFolderModel model) {
        txtfoldername.setText(model.getName());
    }
}

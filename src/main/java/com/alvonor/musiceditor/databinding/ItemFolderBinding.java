/*
 * Holds the views of one folder row, each found by id in the row's root: a MaterialCardView, a
 * folder image and a name text. Unlike the song rows, its setModel takes a CreationFolderModel.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.model.CreationFolderModel;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of layout item_folder.xml, shown from a CreationFolderModel.
 */
public abstract class ItemFolderBinding extends ViewDataBinding {

    public final MaterialCardView mcvFolder;
    public final ImageView imgFolder;
    public final TextView txtfoldername;

    protected ItemFolderBinding(View root) {
        super(root);
        mcvFolder = root.findViewById(R.id.mcvFolder);
        imgFolder = root.findViewById(R.id.imgFolder);
        txtfoldername = root.findViewById(R.id.txtfoldername);
    }

    public abstract void setModel(CreationFolderModel model);
}

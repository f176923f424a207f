/*
 * Holds a save dialog's etFile text field and its Save and Cancel buttons, found by id in the
 * inflated root. There is no model, so nothing in this class writes to etFile.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.alvonor.musiceditor.R;

/**
 * Views of layout dialog_save_file.xml.
 */
public abstract class DialogSaveFileBinding extends ViewDataBinding {

    public final EditText etFile;
    public final Button btnSave;
    public final Button btnCancel;

    protected DialogSaveFileBinding(View root) {
        super(root);
        etFile = root.findViewById(R.id.etFile);
        btnSave = root.findViewById(R.id.btnSave);
        btnCancel = root.findViewById(R.id.btnCancel);
    }
}

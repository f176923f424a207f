/*
 * Holds a dialog with two text fields, etFile1 and etFile2, plus Save and Cancel buttons, all
 * found by id in the inflated root. With no setModel, nothing in this class writes to either
 * field.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.alvonor.musiceditor.R;

/**
 * Views of layout dialog_split_save_file.xml.
 */
public abstract class DialogSplitSaveFileBinding extends ViewDataBinding {

    public final EditText etFile1;
    public final EditText etFile2;
    public final Button btnSave;
    public final Button btnCancel;

    protected DialogSplitSaveFileBinding(View root) {
        super(root);
        etFile1 = root.findViewById(R.id.etFile1);
        etFile2 = root.findViewById(R.id.etFile2);
        btnSave = root.findViewById(R.id.btnSave);
        btnCancel = root.findViewById(R.id.btnCancel);
    }
}

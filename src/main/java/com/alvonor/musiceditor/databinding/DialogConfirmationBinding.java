/*
 * Holds a confirmation dialog's message text and its OK and Cancel buttons, all found by id in the
 * inflated root. There is no setModel, so the message text is never set in this class.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alvonor.musiceditor.R;

/**
 * Views of layout dialog_confirmation.xml.
 */
public abstract class DialogConfirmationBinding extends ViewDataBinding {

    public final TextView msg;
    public final Button btnOk;
    public final Button btnCancel;

    protected DialogConfirmationBinding(View root) {
        super(root);
        msg = root.findViewById(R.id.msg);
        btnOk = root.findViewById(R.id.btnOk);
        btnCancel = root.findViewById(R.id.btnCancel);
    }
}

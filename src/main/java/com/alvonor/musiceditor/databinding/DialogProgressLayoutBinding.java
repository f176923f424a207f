/*
 * Binding for a progress dialog layout with no views referenced from code; it only passes the root
 * to ViewDataBinding.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of layout dialog_progress_layout.xml.
 */
public abstract class DialogProgressLayoutBinding extends ViewDataBinding {

    protected DialogProgressLayoutBinding(View root) {
        super(root);
    }
}

/*
 * Binding for a layout that has no views referenced from code; the constructor only passes the
 * root to ViewDataBinding.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of layout activity_tag_editor.xml.
 */
public abstract class ActivityTagEditorBinding extends ViewDataBinding {

    protected ActivityTagEditorBinding(View root) {
        super(root);
    }
}

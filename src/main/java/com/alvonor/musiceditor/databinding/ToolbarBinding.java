/*
 * Binds the Toolbar and its title TextView, each looked up once by id from the root view, so
 * screens can reach them without searching again.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.alvonor.musiceditor.R;

/**
 * Views of layout toolbar.xml.
 */
public abstract class ToolbarBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final TextView tvToolbarTitle;

    protected ToolbarBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        tvToolbarTitle = root.findViewById(R.id.tvToolbarTitle);
    }
}

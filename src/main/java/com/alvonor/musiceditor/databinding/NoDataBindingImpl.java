/*
 * Concrete binding that only hands the root view to NoDataBinding.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class NoDataBindingImpl extends NoDataBinding {

    public NoDataBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}

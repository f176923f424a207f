/*
 * Concrete splash binding; constructing it over an inflated root fills the inherited view fields.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    public ActivitySplashBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}

/*
 * Concrete terms binding; it passes only the inflated root up to the parent, where all four views
 * are looked up.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityTermsServicesBindingImpl extends ActivityTermsServicesBinding {

    public ActivityTermsServicesBindingImpl(DataBindingComponent component, View root) {
        super(root);
    }
}

/*
 * Holds the terms screen's three text views and its continue button, each found once by id in the
 * inflated root passed to the constructor.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alvonor.musiceditor.R;

/**
 * Views of layout activity_terms_services.xml.
 */
public abstract class ActivityTermsServicesBinding extends ViewDataBinding {

    public final TextView tvTerms;
    public final TextView tvPrivacyPolicy;
    public final TextView tvAgreement;
    /**
     * Found under the id addeptContinue; the field name and the id must match the layout exactly,
     * or the field is null.
     */
    public final Button addeptContinue;

    protected ActivityTermsServicesBinding(View root) {
        super(root);
        tvTerms = root.findViewById(R.id.tvTerms);
        tvPrivacyPolicy = root.findViewById(R.id.tvPrivacyPolicy);
        tvAgreement = root.findViewById(R.id.tvAgreement);
        addeptContinue = root.findViewById(R.id.addeptContinue);
    }
}

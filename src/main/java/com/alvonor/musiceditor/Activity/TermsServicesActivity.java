/*
 * Shows the terms screen, whose links open the terms-of-service and privacy-policy URLs through
 * AppConstants. A third link opens a disclosure dialog. The continue button records acceptance in
 * AppPref and replaces this screen with MainActivity.
 */
package com.alvonor.musiceditor.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.Utility.AppConstants;
import com.alvonor.musiceditor.Utility.AppPref;
import com.alvonor.musiceditor.databinding.ActivityTermsServicesBinding;

public class TermsServicesActivity extends BaseActivity {
    ActivityTermsServicesBinding binding;

    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_terms_services);
    }

    /**
     * This screen has no toolbar, so nothing is configured here.
     */
    @Override
    public void setToolbar() {
    }

    @Override
    public void init() {

    }

    @Override
    public void setViewListener() {
        binding.tvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConstants.openUrl(TermsServicesActivity.this, AppConstants.TERMS_OF_SERVICE_URL);
            }
        });
        binding.tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConstants.openUrl(TermsServicesActivity.this, AppConstants.PRIVACY_POLICY_URL);
            }
        });
        binding.tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disclaimerDialog();
            }
        });
        binding.addeptContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToMainScreen();
            }
        });
    }

    public void disclaimerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(AppConstants.DISCLOSURE_DIALOG_DESC);
        builder.setCancelable(true);
        // The button has no action of its own; pressing it only dismisses the dialog, which is
        // also cancelable by touching outside it or pressing back.
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User clicked OK button
            }
        });
        builder.show();
    }

    private void GoToMainScreen() {
        try {
            // Acceptance is stored before MainActivity starts, and finish() removes this screen
            // from the back stack; any exception is only printed, leaving the user on this screen.
            AppPref.setIsTermOfService(true);
            startActivity(new Intent(TermsServicesActivity.this, MainActivity.class));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

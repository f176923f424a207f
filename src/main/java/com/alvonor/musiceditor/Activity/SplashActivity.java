/*
 * Shows an animated GIF and a two-colour title, then after two seconds opens MainActivity if the
 * terms of service were accepted, or TermsServicesActivity if not, and closes itself. The Handler
 * created in init holds that pending navigation, and onDestroy clears it.
 */
package com.alvonor.musiceditor.Activity;

import android.content.Intent;
import android.os.Handler;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.Utility.AppConstants;
import com.alvonor.musiceditor.Utility.AppPref;
import com.alvonor.musiceditor.databinding.ActivitySplashBinding;

public class SplashActivity extends BaseActivity {
    ActivitySplashBinding binding;
    /**
     * Static, so the flag is shared across the process. Each new splash instance resets it to
     * false in the constructor.
     */
    public static boolean isRated;
    Handler handler;

    public SplashActivity() {
        isRated=false;
    }

    @Override
    public void setBinding() {
        binding= DataBindingUtil.setContentView(this, R.layout.activity_splash);
    }

    @Override
    public void setToolbar() {

    }

    @Override
    public void init() {
        // Glide decodes the raw resource as an animated GIF into the splash view.
        Glide.with(this).asGif().load(R.raw.splash_progress).into(binding.splashGif);
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The stored terms-of-service flag decides which screen comes next.
                if (AppPref.isIsTermOfService()){
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                }else{
                    startActivity(new Intent(getApplicationContext(), TermsServicesActivity.class));
                }
                // Finishing the splash keeps Back from returning to it.
                finish();
            }
        }, 2000);
    }

    @Override
    public void setViewListener() {
        // &#160; is a non-breaking space, so the two coloured words stay on one line.
        binding.splashTitle.setText(AppConstants.fromHtml("<font color='#885cc1'>Music</font><font color='#3d3f67'>&#160;Editor</font>"));
    }

    @Override
    protected void onDestroy() {
        // Leaving during the splash drops the pending move to the next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

/*
 * Holds the splash screen's image and title views, each looked up once by id in the inflated root
 * when a subclass is constructed.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alvonor.musiceditor.R;

/**
 * Views of layout activity_splash.xml.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {

    /**
     * Stays null if the root layout has no view with id splashGif, since findViewById returns null
     * then.
     */
    public final ImageView splashGif;
    public final TextView splashTitle;

    protected ActivitySplashBinding(View root) {
        super(root);
        splashGif = root.findViewById(R.id.splashGif);
        splashTitle = root.findViewById(R.id.splashTitle);
    }
}

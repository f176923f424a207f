/*
 * A smoke run that starts the app the way a launcher would and prints where it lands, without
 * using AppTest. It registers the media provider, builds SplashActivity, and advances the main
 * looper three seconds. It then builds whatever screen the splash started, using the splash's
 * intent, and prints that screen's class name with every shown, non-empty text.
 */
package com.alvonor.musiceditor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvonor.musiceditor.Activity.SplashActivity;
import com.android.providers.media.MediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the manifest's launcher activity as a phone would, lets the splash run out
 * and prints the screen it reached with its visible texts. Asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Screens that query MediaStore resolve through this provider under the "media" authority.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // If the splash waits longer than three seconds, next is null and the following line
        // throws.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity reached = Robolectric.buildActivity(screen, next).setup().get();
        StringBuilder texts = new StringBuilder();
        collect(reached.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + screen.getSimpleName() + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // Hidden views are skipped together with their whole subtree, so only visible text is
        // printed, in depth-first order.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}

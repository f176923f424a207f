/*
 * Drives whole screens under Robolectric. Each test launches an activity through the base class
 * and clicks views by id. It then reads the intents the shadow recorded to see which screen would
 * open next and with what extras. The splash helper advances the main looper's clock so the
 * splash's delayed hand-off runs. The permission test plays the system's part: it grants the
 * recorded request and calls the result callback itself.
 */
package com.alvonor.musiceditor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.alvonor.musiceditor.Activity.MainActivity;
import com.alvonor.musiceditor.Activity.SplashActivity;
import com.alvonor.musiceditor.Activity.TermsServicesActivity;
import com.alvonor.musiceditor.Utility.AppPref;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, the home screen's tools, its PRO action and the rate prompt on back. */
public class AppFlowTest extends AppTest {

    /**
     * Launches the splash, lets 3 seconds of main-looper time pass so its timed step runs, checks
     * it finished, and returns the intent it started next.
     */
    private Intent afterSplash() {
        Activity splash = launch(SplashActivity.class);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Expects an explicit intent; an intent without a component would throw here.
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** First run: splash, Terms, Continue stores acceptance and opens Main; the next start skips Terms. */
    @Test
    public void startShowsTermsUntilAccepted() {
        // Nothing is stored yet in this fresh test, so the splash goes to Terms.
        Intent terms = afterSplash();
        assertEquals(TermsServicesActivity.class.getName(), screen(terms));
        // The Terms screen is launched with the splash's own intent, as the app would start it.
        Activity termsScreen = launch(TermsServicesActivity.class, terms);
        click(termsScreen, R.id.addeptContinue);
        assertEquals(MainActivity.class.getName(), screen(shadowOf(termsScreen).getNextStartedActivity()));
        assertTrue(termsScreen.isFinishing());
        // Continue must persist acceptance before the next start reads it.
        assertTrue(AppPref.isIsTermOfService());
        // The flag stored above persists within this test, so a second splash goes straight to
        // Main.
        assertEquals(MainActivity.class.getName(), screen(afterSplash()));
    }

    /** Tool buttons open the song or video picker with their command. */
    @Test
    public void toolsOpenTheirPicker() {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.btnMergeAudio);
        Intent picker = shadowOf(main).getNextStartedActivity();
        // Picker screens are compared by class-name string.
        assertEquals("com.alvonor.musiceditor.Activity.PickerMusicActivity", screen(picker));
        // Merge sends command 2; the default 0 would show a missing extra.
        assertEquals(2, picker.getIntExtra("audioCommand", 0));
        click(main, R.id.btnVideoToAudio);
        picker = shadowOf(main).getNextStartedActivity();
        assertEquals("com.alvonor.musiceditor.Activity.PickerVideoActivity", screen(picker));
        // Video to audio sends command 4 to the video picker.
        assertEquals(4, picker.getIntExtra("audioCommand", 0));
    }

    /** Without storage permission the song and video tools ask for it and open nothing; granting what they asked opens the picker. */
    @Test
    public void toolsAskForStorageFirst() {
        // Trim is tested with the song picker and video to audio with the video picker, paired by
        // index with pickers.
        int[] tools = {R.id.btnTrimAudio, R.id.btnVideoToAudio};
        String[] pickers = {"PickerMusicActivity", "PickerVideoActivity"};
        for (int i = 0; i < tools.length; i++) {
            // Revoked at the start of every pass, because setUpPhone and the previous pass both
            // left the permissions granted.
            shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            MainActivity main = launch(MainActivity.class);
            click(main, tools[i]);
            // Robolectric records a permission request as a started intent with this action, so it
            // must be the first one recorded.
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
            // Nothing else was started, so no picker opened without the permission.
            assertNull(shadowOf(main).getNextStartedActivity());

            // Grants exactly what the tool asked for, then hands the screen the same request code
            // and names with all-granted results, as the system would.
            ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            idle();
            Intent picker = shadowOf(main).getNextStartedActivity();
            assertEquals("com.alvonor.musiceditor.Activity." + pickers[i], screen(picker));
            // Trim carries command 1 and video to audio command 4.
            assertEquals(i == 0 ? 1 : 4, picker.getIntExtra("audioCommand", 0));
        }
    }

    /** The PRO action opens the PRO screen. */
    @Test
    public void proActionOpensProScreen() {
        MainActivity main = launch(MainActivity.class);
        // btn_pro is clicked like any other view, with no purchase step before the screen opens.
        click(main, R.id.btn_pro);
        assertEquals("com.alvonor.musiceditor.Activity.ProMusicEditorActivity", screen(shadowOf(main).getNextStartedActivity()));
    }

    /** The first back shows the rate prompt once; the second exits. */
    @Test
    public void backPromptsToRateOnceThenExits() {
        MainActivity main = launch(MainActivity.class);
        // The first back press posts a dialog instead of finishing.
        main.onBackPressed();
        idle();
        assertTrue(dialog().isShowing());
        // Checks the dialog's own title view, which must begin with "Rate".
        assertTrue(((TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString().startsWith("Rate"));
        assertFalse(main.isFinishing());
        // The second back press finishes without another prompt.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}

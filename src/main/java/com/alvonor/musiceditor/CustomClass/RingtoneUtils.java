/*
 * Sets a content Uri as the default ringtone, or first sends the user to the screen that grants
 * this app the write-settings permission.
 */
package com.alvonor.musiceditor.CustomClass;

import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;

import com.alvonor.musiceditor.Utility.AppConstants;

/**
 * Makes a song the phone's ringtone once the app may write system settings.
 */
public class RingtoneUtils {

    public static void setRingtone(Context context, Uri uri) {
        if (!Settings.System.canWrite(context)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            // The context may not be an Activity, so the settings screen is started as a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            AppConstants.showToast("Allow modifying system settings, then set the ringtone again.");
            // Nothing is set on this path; the caller has to call again once the permission is
            // granted.
            return;
        }
        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
        AppConstants.showToast("Ringtone has been set successfully.");
    }
}

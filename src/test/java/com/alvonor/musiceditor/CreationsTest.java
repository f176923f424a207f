/*
 * Exercises the creations screen against a file saved through the app's own save step. Each test
 * copies a 2-second tone into the temp folder, hands it to AppConstants.SaveFile for the Trim
 * folder and opens the screen on command 1. Rows are reached through the RecyclerViews' view
 * holders and clicked directly. Dialog contents, started intents, settings values and toasts are
 * then read back. The player test leans on setUpPhone's media info, where every source lasts 2000
 * ms. That lets three seconds of looper time play a creation to its end.
 */
package com.alvonor.musiceditor;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvonor.musiceditor.Activity.MyCreationsMusicsActivity;
import com.alvonor.musiceditor.CustomClass.SongLoader;
import com.alvonor.musiceditor.Utility.AppConstants;
import com.alvonor.musiceditor.Utility.MusicPlayer;
import com.alvonor.musiceditor.model.Song;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My Creations: the saved files of a tool's folder, played, shared, detailed and deleted. */
public class CreationsTest extends AppTest {

    /** A creation saved the way the app saves one, and My Creations opened on the Trim folder. */
    private MyCreationsMusicsActivity openWithCreation() throws IOException {
        // The temp name saved.mp3 is what SaveFile is given and what the Detail title later shows
        // without its extension.
        FileUtils.copyFile(tone("t.mp3", 2), new File(AppConstants.getTemp(), "saved.mp3"));
        AppConstants.SaveFile("saved.mp3", AppConstants.getFolderName(1));
        // Command 1 selects the Trim tool's folder, where the creation was saved.
        return launch(MyCreationsMusicsActivity.class, new Intent(app, MyCreationsMusicsActivity.class).putExtra("audioCommand", 1));
    }

    private static View row(MyCreationsMusicsActivity screen, int list, int position) {
        // findViewHolderForAdapterPosition returns null for a row not yet laid out; launch has
        // already run layout.
        return ((RecyclerView) screen.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheFolderAndPlaysARow() throws IOException {
        MyCreationsMusicsActivity screen = openWithCreation();
        // The saved creation is expected to be the only listed song, so index 0 is it.
        Song song = SongLoader.getAllSongs(app).get(0);
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rvSong)).getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.noData).getVisibility());

        // Clicking the row body opens the player dialog.
        row(screen, R.id.rvSong, 0).findViewById(R.id.rlmain).performClick();
        idle();
        assertTrue(dialog().isShowing());
        String detail = ((TextView) dialog().findViewById(R.id.tvSongDetail)).getText().toString();
        // The detail must contain the size formatted by the app's own fileSize and end with the
        // extension, so both are built the same way.
        assertTrue(detail, detail.contains(AppConstants.fileSize(song.Size)) && detail.endsWith("mp3"));
        // Played to its end, the dialog closes and stops updating its progress.
        MusicPlayer player = ReflectionHelpers.getField(screen, "musicPlayer");
        // Each source reports 2000 ms, so 3 seconds of looper time plays the creation past its
        // end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(dialog().isShowing());
        // Once finished, the progress task must no longer be queued on the player's handler.
        assertFalse(player.mHandler.hasCallbacks(ReflectionHelpers.getField(player, "mUpdateTimeTask")));

        // Folder row 1 is a folder other than Trim's, where nothing was saved.
        row(screen, R.id.rvFolder, 1).findViewById(R.id.mcvFolder).performClick();
        idle();
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rvSong)).getAdapter().getItemCount());
        // An empty folder shows the no-data placeholder instead of rows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noData).getVisibility());
    }

    /** The option sheet: detail, share, Set as Ringtone (first the system-settings switch, then the song) and delete. */
    @Test
    public void optionSheetShowsSharesSetsRingtoneAndDeletes() throws Exception {
        MyCreationsMusicsActivity screen = openWithCreation();
        Song song = SongLoader.getAllSongs(app).get(0);
        // The same option view is reused; each performClick opens a fresh sheet.
        View option = row(screen, R.id.rvSong, 0).findViewById(R.id.btnOption);

        option.performClick();
        dialog().findViewById(R.id.llDetail).performClick();
        idle();
        // Detail opens a dialog titled with the file name without its extension.
        assertEquals("saved", ((TextView) dialog().findViewById(R.id.tvTitle)).getText().toString());

        option.performClick();
        dialog().findViewById(R.id.llShare).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND whose stream is the song's MediaStore uri.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse(song.getUri()), send.getParcelableExtra(Intent.EXTRA_STREAM));

        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // With the write-settings app-op refused, Set as Ringtone must send the user to the system
        // switch and write nothing.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);

        option.performClick();
        dialog().findViewById(R.id.llSetRingTone).performClick();
        // This screen is started from the application, so it is read from the app's shadow, not
        // the activity's.
        Intent allow = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, allow.getAction());
        assertEquals("package:" + app.getPackageName(), allow.getDataString());
        // The ringtone is still unset after the refusal.
        assertNull(Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE));

        // Android offers that switch only to apps that declare WRITE_SETTINGS; the user turns it on.
        String[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(declared).contains(Manifest.permission.WRITE_SETTINGS));
        // Allowed now, so the same click writes the setting directly.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        option.performClick();
        dialog().findViewById(R.id.llSetRingTone).performClick();
        // The ringtone is stored as the song's uri string.
        assertEquals(song.getUri(), Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE));
        assertEquals("Ringtone has been set successfully.", ShadowToast.getTextOfLatestToast());

        option.performClick();
        dialog().findViewById(R.id.llDelete).performClick();
        // Delete first asks for confirmation; btnOk confirms it.
        dialog().findViewById(R.id.btnOk).performClick();
        idle();
        // Deleting removes the file, the MediaStore row and the list row, and brings back the
        // placeholder.
        assertFalse(new File(song.getPath()).exists());
        assertTrue(SongLoader.getAllSongs(app).isEmpty());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rvSong)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noData).getVisibility());
    }
}

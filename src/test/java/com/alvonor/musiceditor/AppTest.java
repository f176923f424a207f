package com.alvonor.musiceditor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import com.alvonor.musiceditor.CustomClass.SongLoader;
import com.alvonor.musiceditor.model.Song;
import com.android.providers.media.MediaProvider;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * A phone for the tests: the MediaStore stand-in registered, storage permission held, media
 * players that know every file, and short media files made with ffmpeg.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final File MADE = new File(System.getProperty("java.io.tmpdir"), "musiceditor-test-media");
    protected Application app;

    @Before
    public void setUpPhone() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Runs a command line tool and returns what it printed; fails the test on a non-zero exit. */
    protected static String run(String... command) {
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) fail(String.join(" ", command) + "\n" + out);
            return out.trim();
        } catch (IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A tone of the given seconds (ffmpeg picks the codec from the extension), made once per run. */
    protected static File tone(String name, int seconds) {
        File file = new File(MADE, seconds + "-" + name);
        if (!file.exists()) {
            MADE.mkdirs();
            run("ffmpeg", "-nostdin", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, file.getPath());
        }
        return file;
    }

    /** Media copied to external storage and listed in MediaStore, as the phone's scanner would. */
    protected Uri addMedia(File made, String folder, Uri table) {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + made.getName());
        try {
            FileUtils.copyFile(made, file);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.DURATION, (long) (Double.parseDouble(ffprobe(file, "format=duration")) * 1000));
        return app.getContentResolver().insert(table, values);
    }

    protected Song addSong(String name, int seconds) {
        addMedia(tone(name, seconds), Environment.DIRECTORY_MUSIC, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        for (Song song : SongLoader.getAllSongs(app)) {
            if (song.getPath().endsWith("/" + seconds + "-" + name)) return song;
        }
        throw new AssertionError(name + " not listed");
    }

    protected static String ffprobe(File file, String entries) {
        return run("ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0", file.getPath());
    }

    protected static double seconds(File file) {
        return Double.parseDouble(ffprobe(file, "format=duration"));
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    protected <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(app, screen));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the background work the condition waits for is done. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** The next screen an activity started, once its background work has started it. */
    protected static Intent nextScreen(Activity activity) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Types a name into the open save dialog and presses Save. */
    protected static void saveAs(String name) {
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.etFile)).setText(name);
        dialog.findViewById(R.id.btnSave).performClick();
        idle();
    }

    /**
     * Presses the editor's Save action, names the output, runs the command screen that opens and
     * returns the files it saved in the tool's creations folder.
     */
    protected List<File> saveAndRun(Activity editor, String name, int command) {
        click(editor, R.id.btn_save);
        saveAs(name);
        Activity executor = launch(com.alvonor.musiceditor.Activity.CommandExecutorActivity.class, nextScreen(editor));
        Intent creations = nextScreen(executor);
        assertTrue(executor.isFinishing());
        assertTrue(creations.getComponent().getClassName().endsWith("MyCreationsMusicsActivity"));
        File[] saved = new File(com.alvonor.musiceditor.Utility.AppConstants.getFolderNamePath(command)).listFiles();
        return saved == null ? new ArrayList<>() : Arrays.asList(saved);
    }
}

/*
 * Static helpers shared by the screens. Messages go through App's application context, so they
 * work without an Activity. ffmpeg writes its outputs into getTemp(), in the app's own external
 * storage, and they are then copied into a per-command creations folder under the public Music
 * directory. On Android 10 and up that copy goes through MediaStore in SaveFile; before that,
 * saveAudioFileBELOW28 does a file copy and a media scan. Times and sizes are formatted with
 * Locale.US, so digits and separators do not change with the device language.
 */
package com.alvonor.musiceditor.Utility;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.alvonor.musiceditor.BuildConfig;
import com.alvonor.musiceditor.CustomClass.SongLoader;
import com.alvonor.musiceditor.model.Song;
import com.google.android.material.snackbar.Snackbar;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Shared helpers: messages, links, the work and creations folders, saving, and time and size text.
 */
public class AppConstants {

    public static final String PRIVACY_POLICY_URL = "https://example.com/privacy-policy";
    public static final String TERMS_OF_SERVICE_URL = "https://example.com/terms-of-service";
    public static final String DISCLOSURE_DIALOG_DESC = "Music Editor reads the audio and video files on your device, "
            + "and the files you pick, so that you can edit them. It writes the files you save to the "
            + "Music/Music Editor folder on your device and keeps its work files in its own storage. "
            + "Your files are not uploaded anywhere.";

    private static final String TAG = "MusicEditor";
    /**
     * The store page for this app's package id, shared by shareApp and the rate prompt.
     */
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;
    /**
     * Creations folder of each command, in command order (1 trim ... 13 volume booster).
     */
    private static final String[] FOLDERS = {"Trim Audio", "Merge Audio", "Audio Converter", "Video To Audio",
            "Mix Audio", "Compress Audio", "Tag Editor", "Split Audio", "Reverse Audio", "Speed Editor",
            "Remove Part", "Mute Part", "Volume Booster"};

    public static Spanned fromHtml(String html) {
        // Android 7.0 and up take the mode flag; older versions only have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    public static void showToast(String msg) {
        // Uses App's context, so callers need no Activity; it depends on App.onCreate having run
        // first.
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showSnackBar(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
    }

    public static void showLog(String msg) {
        Log.d(TAG, msg);
    }

    public static void openUrl(Context context, String url) {
        try {
            // ActivityNotFoundException means no installed app handles the link, and the user gets
            // a toast instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            showToast("No app found to open the link.");
        }
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, Constant.APP_NAME);
        intent.putExtra(Intent.EXTRA_TEXT, "Edit your music with " + Constant.APP_NAME + ": " + STORE_URL);
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * The rate prompt: "Rate" opens the store page, "Later" only closes it.
     */
    public static void showDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Rate " + Constant.APP_NAME)
                .setMessage("If you enjoy " + Constant.APP_NAME + ", please take a moment to rate it.")
                .setPositiveButton("Rate", (dialog, which) -> openUrl(context, STORE_URL))
                .setNegativeButton("Later", null)
                .show();
    }

    /**
     * The folder ffmpeg writes its outputs to, without a trailing slash.
     */
    public static String getTemp() {
        // mkdirs runs on each call so callers can write at once; its false result when the folder
        // already exists is ignored.
        File folder = new File(App.getContext().getExternalFilesDir(null), "temp");
        folder.mkdirs();
        return folder.getPath();
    }

    public static void DeleteTempFile() {
        // Deletes the direct entries of the work folder. A subfolder that still has files stays,
        // because File.delete does not remove a non-empty directory.
        emptyFolder(new File(getTemp()));
    }

    /**
     * Removes the copies FileUtils.getPath made of picked files.
     */
    public static void DeleteUserFile(Context context) {
        emptyFolder(FileUtils.copyFolder(context));
    }

    private static void emptyFolder(File folder) {
        File[] files = folder.listFiles();
        // listFiles gives null when the folder is missing or not a directory, and then nothing is
        // deleted.
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public static String getFolderName(int command) {
        // 1 gives "Trim Audio" and 12 gives "Mute Part". 0, negative numbers and 14 up give
        // "Other", so an unknown command still names a folder.
        return command >= 1 && command <= FOLDERS.length ? FOLDERS[command - 1] : "Other";
    }

    public static String getFolderNamePath(int command) {
        return new File(appFolder(), getFolderName(command)).getPath();
    }

    /**
     * folder is a creations folder's name (under the app's Music folder) or an absolute path.
     */
    public static boolean isFileExists(String folder, String fileName) {
        File dir = new File(folder);
        // A relative name such as "Mute Part" is resolved under appFolder(); an absolute path is
        // used as given.
        if (!dir.isAbsolute()) {
            dir = new File(appFolder(), folder);
        }
        return new File(dir, fileName).exists();
    }

    private static File appFolder() {
        // The APP_NAME subfolder of the Music directory on the primary external storage.
        return new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MUSIC + "/" + Constant.APP_NAME);
    }

    /**
     * Android 10 and up: adds getTemp()/fileName to MediaStore as music in Music/Music Editor/folderName.
     */
    public static void SaveFile(String fileName, String folderName) {
        ContentResolver resolver = App.getContext().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MUSIC + "/" + Constant.APP_NAME + "/" + folderName);
        values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        // IS_PENDING 1 keeps the new entry hidden from other apps while its bytes are written.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        // The source is the ffmpeg output of the same name in getTemp(), and the target is the
        // entry just inserted.
        try (InputStream in = new FileInputStream(new File(getTemp(), fileName));
             OutputStream out = resolver.openOutputStream(uri)) {
            IOUtils.copy(in, out);
        } catch (IOException e) {
            // If the copy fails, the half-written pending entry is deleted, so no broken file
            // shows up in the library.
            resolver.delete(uri, null, null);
            showToast("File can't be saved.");
            return;
        }
        // clear() empties the insert values, so the update changes only IS_PENDING, and that
        // change makes the file visible.
        values.clear();
        values.put(MediaStore.MediaColumns.IS_PENDING, 0);
        resolver.update(uri, values, null, null);
    }

    /**
     * Before Android 10: copies getTemp()/fileName into the creations folder and scans it.
     */
    public static void saveAudioFileBELOW28(String fileName, String folderName) {
        File folder = new File(appFolder(), folderName);
        folder.mkdirs();
        File file = new File(folder, fileName);
        try (InputStream in = new FileInputStream(new File(getTemp(), fileName));
             OutputStream out = new FileOutputStream(file)) {
            IOUtils.copy(in, out);
        } catch (IOException e) {
            showToast("File can't be saved.");
            return;
        }
        // The scan is skipped when the copy failed. After it, getAllSongs can find the file, which
        // the creations screen relies on.
        refreshGallery(file);
    }

    /**
     * Lets MediaStore pick up a file that was added or removed.
     */
    public static void refreshGallery(File file) {
        MediaScannerConnection.scanFile(App.getContext(), new String[]{file.getPath()}, null, null);
    }

    /**
     * The extension without its dot: "a/b/song.mp3" gives "mp3", a name without one gives "".
     */
    public static String stripExtension(String path) {
        return FilenameUtils.getExtension(path);
    }

    /**
     * Size for people: 1468006 gives "1.4 MB".
     */
    public static String fileSize(long size) {
        // Sizes of 0 or less return early, since the log10 of 0 or of a negative number is not
        // finite.
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // group is the largest power of 1024 that fits, capped at TB: 1023 gives 0 and prints
        // "1,023 B", and 1536 gives 1 and prints "1.5 KB".
        int group = Math.min((int) (Math.log10(size) / Math.log10(1024)), units.length - 1);
        // Locale.US fixes '.' as the decimal mark and ',' for thousands whatever the device
        // language; at most one decimal is kept, rounded.
        return new DecimalFormat("#,##0.#", DecimalFormatSymbols.getInstance(Locale.US))
                .format(size / Math.pow(1024, group)) + " " + units[group];
    }

    /**
     * "01:30" for 90000 ms; hours are shown only when there are some ("01:02:03").
     */
    public static String getTotalDuration(long ms) {
        // Seconds are truncated, not rounded, so 90999 ms still gives "01:30".
        long seconds = ms / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The form ffmpeg takes for -ss, -t and -to: 90500 ms gives "00:01:30.500".
     */
    public static String getTotalDuration(long ms, Context context) {
        // Hours are not capped at 24 and every part is padded: 3723456 ms gives "01:02:03.456".
        return String.format(Locale.US, "%02d:%02d:%02d.%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
    }

    /**
     * "1:30" for 90000 ms, "1:02:03" past an hour.
     */
    public static String milliSecondsToTimer(long ms) {
        long seconds = ms / 1000;
        if (seconds >= 3600) {
            // The leading part is not padded, so 59999 ms gives "0:59". Past an hour the minutes
            // are padded, so 3661000 gives "1:01:01".
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public static String getSongPath(Song song) {
        return SongLoader.getPath(song);
    }

    /**
     * The duration in ms that the file itself states, 0 when it states none.
     */
    public static long getDurationFile(Context context, String uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, Uri.parse(uri));
            // When the file states no duration, extractMetadata returns null and parseLong throws
            // NumberFormatException. The catch turns that into 0, along with any RuntimeException
            // from setDataSource.
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                // release runs on every path. The IOException it declares is only logged, so the
                // value already chosen is still returned.
                retriever.release();
            } catch (IOException e) {
                showLog("getDurationFile: " + e);
            }
        }
    }
}

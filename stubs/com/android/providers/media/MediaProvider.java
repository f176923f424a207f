// Stand-in for the device's MediaStore provider (authority "media"): Robolectric has no media
// provider, so the start and the tests register this one with
// Robolectric.setupContentProvider(MediaProvider.class, "media") and put media into it the way a
// phone's scanner would. SQLite tables "audio" and "video" served at
// content://media/<any volume>/(audio|video)/media[/<id>]; each row's _data is a real file.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaProvider extends ContentProvider {
    private static final String COMMON = "_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, "
            + "title TEXT, duration INTEGER, _size INTEGER, mime_type TEXT, relative_path TEXT, "
            + "is_pending INTEGER DEFAULT 0, date_added INTEGER DEFAULT (strftime('%s','now'))";
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "media.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE audio (" + COMMON + ", artist TEXT, album TEXT, album_id INTEGER, "
                        + "is_music INTEGER DEFAULT 1, is_ringtone INTEGER, is_notification INTEGER, "
                        + "is_alarm INTEGER, track INTEGER)");
                db.execSQL("CREATE TABLE video (" + COMMON + ")");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** The table a uri names: its path is [volume, "audio"|"video", "media", optional id]. */
    private static String table(Uri uri) {
        List<String> s = uri.getPathSegments();
        // Any first segment is taken as a volume, and only the audio and video tables exist;
        // Android's provider rejects volume names it does not know and also serves images and
        // files.
        if (s.size() < 3 || s.size() > 4 || !"media".equals(s.get(2))
                || !("audio".equals(s.get(1)) || "video".equals(s.get(1)))) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return s.get(1);
    }

    private static String where(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 4) {
            return selection;
        }
        return TextUtils.isEmpty(selection) ? "_id=?" : "_id=? AND (" + selection + ")";
    }

    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        if (uri.getPathSegments().size() < 4) {
            return selectionArgs;
        }
        List<String> args = new ArrayList<>();
        args.add(uri.getLastPathSegment());
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        return args.toArray(new String[0]);
    }

    private String column(Uri uri, String column) {
        try (Cursor c = query(uri, new String[]{column}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(table(uri), projection, where(uri, selection),
                whereArgs(uri, selectionArgs), null, null, sortOrder);
    }

    /** RELATIVE_PATH + DISPLAY_NAME create an empty file under external storage; a given _data is kept. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        ContentValues row = new ContentValues(values);
        String data = row.getAsString("_data");
        if (data == null) {
            File file = new File(new File(Environment.getExternalStorageDirectory(), row.getAsString("relative_path")),
                    row.getAsString("_display_name"));
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            row.put("_data", file.getPath());
        } else {
            File file = new File(data);
            if (!row.containsKey("_display_name")) {
                row.put("_display_name", file.getName());
            }
            if (!row.containsKey("_size")) {
                row.put("_size", file.length());
            }
        }
        String name = row.getAsString("_display_name");
        if (!row.containsKey("title")) {
            row.put("title", name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name);
        }
        return ContentUris.withAppendedId(uri, helper.getWritableDatabase().insert(table, null, row));
    }

    /** When is_pending goes to 0 the rows' size, and a missing duration, are read from the file. */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = table(uri);
        String where = where(uri, selection);
        String[] args = whereArgs(uri, selectionArgs);
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = db.update(table, values, where, args);
        // Only _size and duration are refreshed here, the duration with the ffprobe binary;
        // Android's provider rescans the file's metadata when a pending item is published.
        if (Integer.valueOf(0).equals(values.getAsInteger("is_pending"))) {
            try (Cursor c = db.query(table, new String[]{"_id", "_data", "duration"}, where, args, null, null, null)) {
                while (c.moveToNext()) {
                    File file = new File(c.getString(1));
                    ContentValues scanned = new ContentValues();
                    scanned.put("_size", file.length());
                    if (c.getLong(2) == 0) {
                        scanned.put("duration", duration(file));
                    }
                    db.update(table, scanned, "_id=?", new String[]{c.getString(0)});
                }
            }
        }
        return count;
    }

    /** Duration in ms as ffprobe reads it; 0 when it cannot. */
    private static long duration(File file) {
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "csv=p=0", file.getPath()).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String out = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
            p.waitFor();
            return Math.round(Double.parseDouble(out.trim()) * 1000);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Deletes the rows and their files. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = table(uri);
        String where = where(uri, selection);
        String[] args = whereArgs(uri, selectionArgs);
        SQLiteDatabase db = helper.getWritableDatabase();
        try (Cursor c = db.query(table, new String[]{"_data"}, where, args, null, null, null)) {
            while (c.moveToNext()) {
                new File(c.getString(0)).delete();
            }
        }
        return db.delete(table, where, args);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // No caller permission or ownership check is made here, unlike Android's provider.
        String data = column(uri, "_data");
        if (data == null) {
            throw new FileNotFoundException(uri.toString());
        }
        File file = new File(data);
        if (mode.contains("w")) {
            file.getParentFile().mkdirs();
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        // A collection uri gives null in this stub, whereas Android's provider returns a directory
        // MIME type for it, such as vnd.android.cursor.dir/audio.
        return uri.getPathSegments().size() > 3 ? column(uri, "mime_type") : null;
    }
}

package com.alvonor.musiceditor.Utility;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns the uris the app gets into file paths ffmpeg can open.
 */
public class FileUtils {

    /**
     * File uris give their path; external-storage, download and media documents and MediaStore
     * uris give the file behind them when it can be read. Anything else is copied into the app's
     * own folder (see copyFolder), and null comes back when it cannot be read at all.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        String authority = uri.getAuthority();
        if ("com.android.externalstorage.documents".equals(authority)) {
            String[] split = DocumentsContract.getDocumentId(uri).split(":", 2);
            if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                path = new File(Environment.getExternalStorageDirectory(), split[1]).getPath();
            }
        } else if ("com.android.providers.downloads.documents".equals(authority)) {
            String id = DocumentsContract.getDocumentId(uri);
            if (id.startsWith("raw:")) {
                path = id.substring(4);
            }
        } else if ("com.android.providers.media.documents".equals(authority)) {
            String[] split = DocumentsContract.getDocumentId(uri).split(":", 2);
            Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            path = queryColumn(context, contentUri, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
        } else {
            path = queryColumn(context, uri, MediaStore.MediaColumns.DATA, null, null);
        }
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToAppFolder(context, uri);
    }

    /**
     * Where the copies go; AppConstants.DeleteUserFile empties it.
     */
    static File copyFolder(Context context) {
        File folder = new File(context.getExternalFilesDir(null), "picked");
        folder.mkdirs();
        return folder;
    }

    private static String copyToAppFolder(Context context, Uri uri) {
        String name = queryColumn(context, uri, OpenableColumns.DISPLAY_NAME, null, null);
        File file = new File(copyFolder(context), name != null ? name : uri.getLastPathSegment());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            IOUtils.copy(in, out);
            return file.getPath();
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }

    /**
     * One column of the first row, or null when the provider has no such row or column.
     */
    private static String queryColumn(Context context, Uri uri, String column, String selection, String[] selectionArgs) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // Providers may refuse a column they do not serve, such as _data.
        }
        return null;
    }
}

/*
 * Queries MediaStore for every video, sorted by title, and copies each row's content Uri, title,
 * duration and file path into a Video.
 */
package com.alvonor.musiceditor.CustomClass;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.alvonor.musiceditor.model.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's videos from MediaStore.
 */
public class VideoLoader {

    public static List<Video> getAllVideo(Context context) {
        List<Video> videos = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATA};
        // No selection is given, so all indexed videos come back. A null cursor gives an empty
        // list, and the cursor closes when the block ends.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Video.Media.TITLE + " ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                Video video = new Video();
                // Indexes 0 to 3 match the projection's order.
                video.setUri(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)).toString());
                video.setTitle(cursor.getString(1));
                video.setDuration(cursor.getLong(2));
                video.setData(cursor.getString(3));
                videos.add(video);
            }
        }
        return videos;
    }

    /**
     * The file path from the DATA column.
     */
    public static String getPath(Video video) {
        return video.getData();
    }
}

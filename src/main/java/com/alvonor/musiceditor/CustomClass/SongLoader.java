/*
 * Queries MediaStore for music files and copies each row into a Song: content Uri, title, artist,
 * duration, size, file path, album art Uri and track number.
 */
package com.alvonor.musiceditor.CustomClass;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.alvonor.musiceditor.model.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's music from MediaStore.
 */
public class SongLoader {

    /**
     * Each album art Uri is this base with the album id appended.
     */
    private static final Uri ALBUM_ART = Uri.parse("content://media/external/audio/albumart");

    public static List<Song> getAllSongs(Context context) {
        List<Song> songs = new ArrayList<>();
        String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.TRACK};
        // IS_MUSIC != 0 leaves out audio that is not marked as music, and rows come back sorted by
        // title. The cursor closes when the block ends, and a null cursor gives an empty list.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE + " ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                Song song = new Song();
                // Columns are read by index, so these indexes must follow the projection's order.
                song.setUri(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)).toString());
                song.title = cursor.getString(1);
                song.artistName = cursor.getString(2);
                song.duration = cursor.getLong(3);
                song.Size = cursor.getLong(4);
                song.setPath(cursor.getString(5));
                song.setAlbumart(ContentUris.withAppendedId(ALBUM_ART, cursor.getLong(6)).toString());
                song.trackNumber = cursor.getInt(7);
                songs.add(song);
            }
        }
        return songs;
    }

    /**
     * Returns the DATA column path stored by getAllSongs.
     */
    public static String getPath(Song song) {
        return song.getPath();
    }

    public static Uri getUri(Song song) {
        return Uri.parse(song.getUri());
    }
}

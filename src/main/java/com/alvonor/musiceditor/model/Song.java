/*
 * Carries one audio file's metadata between screens as a Parcelable. writeToParcel and the Parcel
 * constructor must list the eight fields in the same order and with the same types. A Song put
 * into an Intent extra is rebuilt on the other side through CREATOR.
 */
package com.alvonor.musiceditor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An audio file: duration in ms, Size in bytes, uri the content uri and path the file path.
 */
public class Song implements Parcelable {

    public String title;
    public String artistName;
    public long duration;
    public long Size;
    public int trackNumber;
    private String path;
    private String uri;
    private String albumart;

    public Song() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: string, string, long, long, int, string,
     * string, string. Adding, removing or reordering a field on one side alone shifts every later
     * value.
     */
    protected Song(Parcel in) {
        title = in.readString();
        artistName = in.readString();
        duration = in.readLong();
        Size = in.readLong();
        trackNumber = in.readInt();
        path = in.readString();
        uri = in.readString();
        albumart = in.readString();
    }

    /**
     * Android finds this static field by its name when it unparcels a Song, for example from an
     * Intent extra.
     */
    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel in) {
            return new Song(in);
        }

        @Override
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(artistName);
        dest.writeLong(duration);
        dest.writeLong(Size);
        dest.writeInt(trackNumber);
        dest.writeString(path);
        dest.writeString(uri);
        dest.writeString(albumart);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getAlbumart() {
        return albumart;
    }

    public void setAlbumart(String albumart) {
        this.albumart = albumart;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Writes the capitalised Size field, which is in bytes.
     */
    public void setSize(long size) {
        Size = size;
    }
}

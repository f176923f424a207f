/*
 * Carries one video file's title, duration, content uri and file path between screens as a
 * Parcelable. The Parcel constructor reads back in the order writeToParcel writes.
 */
package com.alvonor.musiceditor.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video file: duration in ms, uri the content uri and data the file path.
 */
public class Video implements Parcelable {

    public String title;
    public long duration;
    private String uri;
    private String data;

    public Video() {
    }

    /**
     * The order must match writeToParcel: string, long, string, string. Any mismatch shifts the
     * later values.
     */
    protected Video(Parcel in) {
        title = in.readString();
        duration = in.readLong();
        uri = in.readString();
        data = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild a Video passed in an Intent extra.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeLong(duration);
        dest.writeString(uri);
        dest.writeString(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}

// Stand-in for mobile-ffmpeg's Statistics (the real library is native code for Android only):
// what one ffmpeg progress line ("size=... time=... bitrate=...") says. See FFmpeg.
package com.arthenica.mobileffmpeg;

public class Statistics {
    private final int time;
    private final long size;
    private final double bitrate;

    public Statistics(int time, long size, double bitrate) {
        this.time = time;
        this.size = size;
        this.bitrate = bitrate;
    }

    /** Output time reached, in milliseconds. */
    public int getTime() {
        return time;
    }

    /** Output size so far, in bytes. */
    public long getSize() {
        return size;
    }

    /** Bitrate in kbits/s. */
    public double getBitrate() {
        return bitrate;
    }
}

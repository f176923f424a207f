// Stand-in for mobile-ffmpeg's StatisticsCallback (the real library is native code for Android only). See FFmpeg.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}

// Stand-in for mobile-ffmpeg's LogCallback (the real library is native code for Android only). See FFmpeg.
package com.arthenica.mobileffmpeg;

public interface LogCallback {
    void apply(LogMessage message);
}

// Stand-in for mobile-ffmpeg's Config. The real library runs ffmpeg in-process through native code
// built for Android only, so it cannot run here; this keeps the callbacks and the last command's
// output for the FFmpeg stand-in, which runs Debian's ffmpeg binary.
package com.arthenica.mobileffmpeg;

import android.util.Log;

public class Config {
    public static final String TAG = "mobile-ffmpeg";
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;

    static volatile LogCallback logCallback;
    static volatile StatisticsCallback statisticsCallback;
    static volatile Statistics lastStatistics;
    static volatile String lastCommandOutput = "";

    public static void enableLogCallback(LogCallback callback) {
        logCallback = callback;
    }

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    public static void resetStatistics() {
        lastStatistics = null;
    }

    public static void printLastCommandOutput(int priority) {
        Log.println(priority, TAG, lastCommandOutput);
    }
}

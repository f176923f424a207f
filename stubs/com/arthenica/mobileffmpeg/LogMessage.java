// Stand-in for mobile-ffmpeg's LogMessage (the real library is native code for Android only):
// one line of the ffmpeg binary's output. See FFmpeg.
package com.arthenica.mobileffmpeg;

public class LogMessage {
    private final String text;

    public LogMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

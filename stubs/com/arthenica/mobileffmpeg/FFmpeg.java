// Stand-in for mobile-ffmpeg's FFmpeg. The real library runs ffmpeg in-process through native code
// built for Android only, so it cannot run here. This hands the same arguments to Debian's ffmpeg
// binary, turns its output lines into LogMessages and its progress lines into Statistics, and
// calls both back on the thread that runs the command; the library too calls them off the main
// thread.
package com.arthenica.mobileffmpeg;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpeg {
    private static final Pattern TIME = Pattern.compile("time=\\s*(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern SIZE = Pattern.compile("size=\\s*(\\d+)\\s*[kK]i?B");
    private static final Pattern BITRATE = Pattern.compile("bitrate=\\s*([\\d.]+)\\s*kbits/s");
    private static Process process;
    private static boolean cancelled;

    /** Runs ffmpeg with these arguments and returns its exit code, or 255 when cancel() ended it. */
    public static int execute(String[] arguments) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin"));
        command.addAll(Arrays.asList(arguments));
        StringBuilder output = new StringBuilder();
        int rc;
        try {
            Process p;
            synchronized (FFmpeg.class) {
                cancelled = false;
                p = process = new ProcessBuilder(command).redirectErrorStream(true).start();
            }
            Reader in = new InputStreamReader(p.getInputStream());
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = in.read()) != -1) {
                if (c == '\r' || c == '\n') {
                    if (line.length() > 0) {
                        output.append(line).append('\n');
                        deliver(line.toString());
                        line.setLength(0);
                    }
                } else {
                    line.append((char) c);
                }
            }
            rc = p.waitFor();
        } catch (IOException | InterruptedException e) {
            // cancel() closes the stream being read, which ends here too.
            output.append(e).append('\n');
            rc = 1;
        }
        Config.lastCommandOutput = output.toString();
        synchronized (FFmpeg.class) {
            process = null;
            return cancelled ? Config.RETURN_CODE_CANCEL : rc;
        }
    }

    /** Ends the running command; its execute call then returns 255. */
    public static synchronized void cancel() {
        if (process != null) {
            cancelled = true;
            process.destroy();
        }
    }

    private static void deliver(String text) {
        LogCallback log = Config.logCallback;
        if (log != null) {
            LogMessage message = new LogMessage(text);
            log.apply(message);
        }
        if (!text.contains("time=")) {
            return;
        }
        Matcher time = TIME.matcher(text);
        int ms = time.find() ? (int) Math.round((Integer.parseInt(time.group(1)) * 3600
                + Integer.parseInt(time.group(2)) * 60 + Double.parseDouble(time.group(3))) * 1000) : 0;
        Matcher size = SIZE.matcher(text);
        Matcher bitrate = BITRATE.matcher(text);
        Statistics statistics = new Statistics(ms, size.find() ? Long.parseLong(size.group(1)) * 1024 : 0,
                bitrate.find() ? Double.parseDouble(bitrate.group(1)) : 0);
        Config.lastStatistics = statistics;
        StatisticsCallback callback = Config.statisticsCallback;
        if (callback != null) {
            callback.apply(statistics);
        }
    }
}

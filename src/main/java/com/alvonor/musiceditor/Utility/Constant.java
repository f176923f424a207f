/*
 * Holds app-wide constants: a numeric code for each editing operation, request codes, and a regex
 * that pulls a time value out of text.
 */
package com.alvonor.musiceditor.Utility;

import java.util.regex.Pattern;

public class Constant {

    public static final String APP_NAME = "Music Editor";
    /**
     * Mutable and shared by the whole process; it starts false and changes only when code assigns
     * it.
     */
    public static boolean IS_FROM_BROWSE = false;
    /**
     * The operation codes are distinct and together use every value from 1 to 13, so switching on
     * them gives no overlap.
     */
    public static final int TRIM_AUDIO = 1;
    public static final int SPLIT_AUDIO = 8;
    public static final int MERGE_AUDIO = 2;
    public static final int AUDIO_CONVERTER = 3;
    public static final int VIDEO_TO_AUDIO = 4;
    public static final int MIX_AUDIO = 5;
    public static final int COMPRESS_AUDIO = 6;
    public static final int TAG_EDITOR = 7;
    public static final int SPEED_EDITOR = 10;
    public static final int REVERSE_AUDIO = 9;
    public static final int REMOVE_PART = 11;
    public static final int MUTE_PART = 12;
    public static final int VOLUME_BOOSTER = 13;

    public static final int RC_AUDIO_PERM = 1000;
    public static final int RC_VIDEO_PERM = 2000;
    public static final int RC_MYCREATION_PERM = 3000;
    public static final int BROWSER_FILE_SINGLE = 101;
    public static final int BROWSER_FILE_MULTIPLE = 102;

    /**
     * Group 1 captures the run of digits, letters, underscores and colons after "time="; a dot
     * ends it, so "time=00:01:02.50" yields "00:01:02".
     */
    public static final Pattern pattern = Pattern.compile("time=([\\d\\w:]+)");
}

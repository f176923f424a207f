/*
 * Data-binding variable ids; layouts bind the song through model.
 */
package com.alvonor.musiceditor;

public class BR {
    public static final int _all = 0;
    public static final int model = 1;
}

/*
 * Supplies the fragments and tab titles for a two-page picker. getItem builds a new fragment
 * through each fragment's newInstance factory for positions 0 and 1 and returns null for any other
 * position; getPageTitle uses the same positions.
 */
package com.alvonor.musiceditor.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alvonor.musiceditor.Fragment.SongPickerAllFileFragment;
import com.alvonor.musiceditor.Fragment.SongPickerBrowserFragment;
import com.alvonor.musiceditor.Fragment.VideoPickerAllFileFragment;
import com.alvonor.musiceditor.Fragment.VideoPickerBrowserFragment;
import com.alvonor.musiceditor.Utility.Constant;

/**
 * Two fixed tabs, "All" and "Browse". audioType VIDEO_TO_AUDIO selects the video pickers instead
 * of the song pickers, and the type is passed on to each fragment.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Fixed at construction, so switching between the audio and video pickers needs a new adapter.
     */
    int audioType;

    public ViewPagerAdapter(FragmentManager fm, int behavior, int audioType) {
        // behavior is passed straight to FragmentPagerAdapter, which uses it to set the lifecycle
        // state of fragments that are off screen.
        super(fm, behavior);
        this.audioType = audioType;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (position == 0) {
            if (audioType == Constant.VIDEO_TO_AUDIO) {
                fragment = VideoPickerAllFileFragment.newInstance(audioType);
            } else {
                fragment = SongPickerAllFileFragment.newInstance(audioType);
            }

        } else if (position == 1) {
            if (audioType == Constant.VIDEO_TO_AUDIO) {
                fragment = VideoPickerBrowserFragment.newInstance(audioType);
            } else {
                fragment = SongPickerBrowserFragment.newInstance(audioType);
            }
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the positions handled in getItem and getPageTitle; a higher count would
        // return a null fragment and a null title.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        if (position == 0)
            title = "All";
        else if (position == 1)
            title = "Browse";
        return title;
    }
}

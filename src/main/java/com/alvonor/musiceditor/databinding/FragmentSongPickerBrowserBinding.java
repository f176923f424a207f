/*
 * Holds the browse screen's single button, btnBrowser, found by id in the inflated root passed to
 * the constructor; no nested binding is built.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.alvonor.musiceditor.R;

/**
 * Views of layout fragment_song_picker_browser.xml.
 */
public abstract class FragmentSongPickerBrowserBinding extends ViewDataBinding {

    public final Button btnBrowser;

    protected FragmentSongPickerBrowserBinding(View root) {
        super(root);
        btnBrowser = root.findViewById(R.id.btnBrowser);
    }
}

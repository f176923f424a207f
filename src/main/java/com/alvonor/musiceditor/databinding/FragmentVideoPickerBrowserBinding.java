/*
 * Holds the video browse screen's single button, btnBrowser, found by id in the inflated root
 * passed to the constructor; there is no nested binding.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.alvonor.musiceditor.R;

/**
 * Views of layout fragment_video_picker_browser.xml.
 */
public abstract class FragmentVideoPickerBrowserBinding extends ViewDataBinding {

    public final Button btnBrowser;

    protected FragmentVideoPickerBrowserBinding(View root) {
        super(root);
        btnBrowser = root.findViewById(R.id.btnBrowser);
    }
}

/*
 * Holds a bottom sheet's title and four row layouts named for ringtone, share, detail and delete,
 * each found by id in the inflated root. Subclasses show the Song that the menu refers to.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.model.Song;

/**
 * Views of layout bootomsheet_option_menu.xml, shown from a Song.
 */
public abstract class BootomsheetOptionMenuBinding extends ViewDataBinding {

    public final TextView tvTitle;
    public final LinearLayout llSetRingTone;
    public final LinearLayout llShare;
    public final LinearLayout llDetail;
    public final LinearLayout llDelete;

    /**
     * Takes only the root; unlike the screens with a toolbar, this binding has no nested binding
     * to build.
     */
    protected BootomsheetOptionMenuBinding(View root) {
        super(root);
        tvTitle = root.findViewById(R.id.tvTitle);
        llSetRingTone = root.findViewById(R.id.llSetRingTone);
        llShare = root.findViewById(R.id.llShare);
        llDetail = root.findViewById(R.id.llDetail);
        llDelete = root.findViewById(R.id.llDelete);
    }

    public abstract void setModel(Song model);
}

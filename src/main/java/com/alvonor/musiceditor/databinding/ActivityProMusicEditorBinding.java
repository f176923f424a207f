/*
 * Holds a single close image view of the pro editor screen, found by id under the root view; this
 * binding has no toolbar and no model.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.alvonor.musiceditor.R;

/**
 * Views of layout activity_pro_music_editor.xml.
 */
public abstract class ActivityProMusicEditorBinding extends ViewDataBinding {

    public final ImageView imgclose;

    protected ActivityProMusicEditorBinding(View root) {
        super(root);
        imgclose = root.findViewById(R.id.imgclose);
    }
}

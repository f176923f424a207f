/*
 * Binds the empty-list placeholder of no_data.xml: the container view and its image, both found
 * once by id from the root view.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.alvonor.musiceditor.R;

/**
 * Views of layout no_data.xml.
 */
public abstract class NoDataBinding extends ViewDataBinding {

    public final View noData;
    public final ImageView noDataGif;

    protected NoDataBinding(View root) {
        super(root);
        noData = root.findViewById(R.id.noData);
        noDataGif = root.findViewById(R.id.noDataGif);
    }
}

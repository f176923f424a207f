/*
 * Holds the saved-creations screen's views: a toolbar binding, two lists for folders and songs,
 * and a nested no-data binding, all found under the root view once in the constructor.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonor.musiceditor.R;

/**
 * Views of layout activity_mycreations_musics.xml.
 */
public abstract class ActivityMycreationsMusicsBinding extends ViewDataBinding {

    public final ToolbarBinding toolbar;
    /**
     * These are two separate recycler views; this binding does not decide which of them, or the
     * noData layout, is visible.
     */
    public final RecyclerView rvFolder;
    public final RecyclerView rvSong;
    public final NoDataBinding noData;

    protected ActivityMycreationsMusicsBinding(DataBindingComponent component, View root) {
        super(root);
        toolbar = new ToolbarBindingImpl(component, root.findViewById(R.id.toolbar));
        rvFolder = root.findViewById(R.id.rvFolder);
        rvSong = root.findViewById(R.id.rvSong);
        noData = new NoDataBindingImpl(component, root.findViewById(R.id.noData));
    }
}

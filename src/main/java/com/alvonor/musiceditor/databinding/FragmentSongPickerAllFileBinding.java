/*
 * Holds the song picker's RecyclerView and a nested no-data binding, both found by id in the
 * inflated root.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonor.musiceditor.R;

/**
 * Views of layout fragment_song_picker_all_file.xml.
 */
public abstract class FragmentSongPickerAllFileBinding extends ViewDataBinding {

    public final RecyclerView rvAllSong;
    public final NoDataBinding noData;

    protected FragmentSongPickerAllFileBinding(DataBindingComponent component, View root) {
        super(root);
        rvAllSong = root.findViewById(R.id.rvAllSong);
        // The nested binding is built over the noData subview with this binding's
        // DataBindingComponent.
        noData = new NoDataBindingImpl(component, root.findViewById(R.id.noData));
    }
}

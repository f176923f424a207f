/*
 * Holds the video picker's RecyclerView and a nested no-data binding, both found by id in the
 * inflated root, in the same way as the song picker list binding.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonor.musiceditor.R;

/**
 * Views of layout fragment_video_picker_all_file.xml.
 */
public abstract class FragmentVideoPickerAllFileBinding extends ViewDataBinding {

    public final RecyclerView rvAllVideo;
    public final NoDataBinding noData;

    protected FragmentVideoPickerAllFileBinding(DataBindingComponent component, View root) {
        super(root);
        rvAllVideo = root.findViewById(R.id.rvAllVideo);
        // Built over the noData subview and shares this binding's DataBindingComponent.
        noData = new NoDataBindingImpl(component, root.findViewById(R.id.noData));
    }
}

/*
 * Holds the video picker's toolbar binding, tab layout and view pager, looked up by id under the
 * root view in the constructor. Its fields match the music picker binding one for one, so both
 * screens can be wired the same way.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.alvonor.musiceditor.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of layout activity_picker_video.xml.
 */
public abstract class ActivityPickerVideoBinding extends ViewDataBinding {

    public final ToolbarBinding toolbar;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    protected ActivityPickerVideoBinding(DataBindingComponent component, View root) {
        super(root);
        toolbar = new ToolbarBindingImpl(component, root.findViewById(R.id.toolbar));
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
    }
}

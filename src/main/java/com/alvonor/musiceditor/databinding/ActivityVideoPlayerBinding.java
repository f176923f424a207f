/*
 * Holds the video player's VideoView and a nested toolbar binding, both found by id in the
 * inflated root; there is no setModel, so nothing in this class loads a video.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonor.musiceditor.R;

/**
 * Views of layout activity_video_player.xml.
 */
public abstract class ActivityVideoPlayerBinding extends ViewDataBinding {

    public final ToolbarBinding toolbar;
    public final VideoView videoView;

    protected ActivityVideoPlayerBinding(DataBindingComponent component, View root) {
        super(root);
        toolbar = new ToolbarBindingImpl(component, root.findViewById(R.id.toolbar));
        videoView = root.findViewById(R.id.videoView);
    }
}

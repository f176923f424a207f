/*
 * Holds the merge editor's views: a toolbar binding, a list for the songs to merge, a nested
 * no-data binding and a progress bar. The constructor finds each of them under the root view.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonor.musiceditor.R;

/**
 * Views of layout activity_merge_audio_editor.xml.
 */
public abstract class ActivityMergeAudioEditorBinding extends ViewDataBinding {

    public final ToolbarBinding toolbar;
    public final RecyclerView rvMergeSong;
    public final NoDataBinding noData;
    public final ProgressBar progressBar;

    protected ActivityMergeAudioEditorBinding(DataBindingComponent component, View root) {
        super(root);
        toolbar = new ToolbarBindingImpl(component, root.findViewById(R.id.toolbar));
        rvMergeSong = root.findViewById(R.id.rvMergeSong);
        // The noData include gets its own binding, built with the same component, just like the
        // toolbar.
        noData = new NoDataBindingImpl(component, root.findViewById(R.id.noData));
        progressBar = root.findViewById(R.id.progressBar);
    }
}

/*
 * A concrete mute-part editor binding; setModel sets only the title and leaves the range bar and
 * time labels to other code.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.alvonor.musiceditor.model.Song;

public class ActivityMuteAudioPartEditorBindingImpl extends ActivityMuteAudioPartEditorBinding {

    public ActivityMuteAudioPartEditorBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    public void setModel(Song model) {
        // This throws on a null Song.
        tvTitle.setText(model.title);
    }
}

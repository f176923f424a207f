/*
 * Fills the tag editor from a Song: the title and the artist name go into their text fields, and
 * setModel leaves every other field untouched.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.alvonor.musiceditor.model.Song;

public class ActivityTagAudioEditorBindingImpl extends ActivityTagAudioEditorBinding {

    public ActivityTagAudioEditorBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    public void setModel(Song model) {
        etTitle.setText(model.title);
        etArtist.setText(model.artistName);
    }
}

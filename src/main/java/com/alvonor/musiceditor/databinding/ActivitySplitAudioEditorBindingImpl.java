/*
 * Shows a Song's title and makes the split seek bar span the song's duration, with the thumb
 * starting at the midpoint.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.alvonor.musiceditor.model.Song;

public class ActivitySplitAudioEditorBindingImpl extends ActivitySplitAudioEditorBinding {

    public ActivitySplitAudioEditorBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    public void setModel(Song model) {
        tvTitle.setText(model.title);
        audioSplitSeekBar.setMax((int) model.duration);
        // The duration is halved before the int cast; for example, a duration of 180000 gives a
        // max of 180000 and a progress of 90000.
        audioSplitSeekBar.setProgress((int) (model.duration / 2));
    }
}

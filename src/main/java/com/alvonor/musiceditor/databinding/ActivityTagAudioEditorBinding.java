/*
 * Holds the tag editor's views: a cover image, a delete icon, seven editable text fields and a
 * progress bar, each found by id in the inflated root, plus a nested toolbar binding built over
 * the toolbar subview. setModel is left to subclasses, which decide which of the fields a Song
 * fills.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.model.Song;

/**
 * Views of layout activity_tag_audio_editor.xml, shown from a Song.
 */
public abstract class ActivityTagAudioEditorBinding extends ViewDataBinding {

    /**
     * Built from the toolbar subview with the same DataBindingComponent as this binding.
     */
    public final ToolbarBinding toolbar;
    public final ImageView coverPoster;
    public final ImageView imgdelete;
    public final EditText etTitle;
    public final EditText etArtist;
    public final EditText etAlbum;
    public final EditText etComposer;
    public final EditText etYear;
    public final EditText etDisk;
    public final EditText etTrack;
    public final ProgressBar progressBar;

    protected ActivityTagAudioEditorBinding(DataBindingComponent component, View root) {
        super(root);
        toolbar = new ToolbarBindingImpl(component, root.findViewById(R.id.toolbar));
        coverPoster = root.findViewById(R.id.coverPoster);
        imgdelete = root.findViewById(R.id.imgdelete);
        // Each EditText field is final, so if its id is missing from the layout it stays null for
        // the whole life of the binding.
        etTitle = root.findViewById(R.id.etTitle);
        etArtist = root.findViewById(R.id.etArtist);
        etAlbum = root.findViewById(R.id.etAlbum);
        etComposer = root.findViewById(R.id.etComposer);
        etYear = root.findViewById(R.id.etYear);
        etDisk = root.findViewById(R.id.etDisk);
        etTrack = root.findViewById(R.id.etTrack);
        progressBar = root.findViewById(R.id.progressBar);
    }

    public abstract void setModel(Song model);
}

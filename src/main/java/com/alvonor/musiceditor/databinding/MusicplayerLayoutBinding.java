/*
 * Holds direct references to the music player layout's cover, title, detail text, seek bar, both
 * time labels and play button. Each is looked up once by id in the constructor. Filling them from
 * a Song is left to a subclass.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.model.Song;

/**
 * Views of layout musicplayer_layout.xml, shown from a Song.
 */
public abstract class MusicplayerLayoutBinding extends ViewDataBinding {

    public final ImageView coverPoster;
    public final TextView tvTitle;
    public final TextView tvSongDetail;
    public final SeekBar musicSeekbar;
    public final TextView tvStartTime;
    public final TextView tvTotalTime;
    public final ImageView btnPlay;

    protected MusicplayerLayoutBinding(View root) {
        super(root);
        // findViewById searches the inflated root and returns null for an id it lacks, so a field
        // stays null if the layout has no such view.
        coverPoster = root.findViewById(R.id.coverPoster);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvSongDetail = root.findViewById(R.id.tvSongDetail);
        musicSeekbar = root.findViewById(R.id.musicSeekbar);
        tvStartTime = root.findViewById(R.id.tvStartTime);
        tvTotalTime = root.findViewById(R.id.tvTotalTime);
        btnPlay = root.findViewById(R.id.btnPlay);
    }

    /**
     * Each implementation decides which views a Song fills; the one in
     * MusicplayerLayoutBindingImpl sets only the title.
     */
    public abstract void setModel(Song model);
}

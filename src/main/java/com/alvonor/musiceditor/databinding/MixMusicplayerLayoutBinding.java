/*
 * Holds a player bar's play icon, its seek bar, and its start and total time texts, all found by
 * id in the inflated root. With no setModel, nothing in this class sets the seek bar's range or
 * the times.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alvonor.musiceditor.R;

/**
 * Views of layout mix_musicplayer_layout.xml.
 */
public abstract class MixMusicplayerLayoutBinding extends ViewDataBinding {

    public final ImageView btnPlay;
    public final SeekBar musicSeekbar;
    public final TextView tvStartTime;
    public final TextView tvTotalTime;

    protected MixMusicplayerLayoutBinding(View root) {
        super(root);
        btnPlay = root.findViewById(R.id.btnPlay);
        musicSeekbar = root.findViewById(R.id.musicSeekbar);
        tvStartTime = root.findViewById(R.id.tvStartTime);
        tvTotalTime = root.findViewById(R.id.tvTotalTime);
    }
}

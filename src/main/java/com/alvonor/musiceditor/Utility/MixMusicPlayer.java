/*
 * Previews two songs as a mix by playing them at once in a dialog anchored to the bottom of the
 * screen, each MediaPlayer at its own volume, under one play button and one seek bar.
 * showMixMusicPlayer builds everything and must run before the other members, since mp1, mp2 and
 * binding are created there. A Runnable on mHandler refreshes the time labels and seek bar every
 * 100 ms from the reference player that getCurrentMediaPlayer picks by MusicLength, and the
 * completion listeners use the same choice to decide when the mix ends. The two ContinuePlay flags
 * record which player has finished, so resuming restarts only unfinished ones.
 */
package com.alvonor.musiceditor.Utility;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.alvonor.musiceditor.CustomClass.SongLoader;
import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.databinding.MixMusicplayerLayoutBinding;
import com.alvonor.musiceditor.model.Song;

import java.io.IOException;
import java.util.List;

public class MixMusicPlayer {

    Context context;
    public Dialog dialog;
    MixMusicplayerLayoutBinding binding;
    public MediaPlayer mp1, mp2;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * construction needs a thread with a Looper, and every tick runs on that thread.
     */
    public Handler mHandler = new Handler();
    /**
     * Compared case-insensitively with "shortest" and "Longest"; any other value makes mp1 the
     * reference player.
     */
    public String MusicLength = "shortest";
    /**
     * Set to "mp1" or "mp2" on each getCurrentMediaPlayer call; nothing in this class reads it.
     */
    public String CurrentMediaPlayer = "";
    /**
     * A player's completion listener clears its flag, and the play button reads the flag to skip a
     * finished player.
     */
    boolean mp1ContinuePlay = true, mp2ContinuePlay = true;

    public MixMusicPlayer(Context context) {
        this.context = context;
    }

    /**
     * Only the first two entries of songList are used. Each volume is applied to both channels of
     * its own player.
     */
    public void showMixMusicPlayer(List<Song> songList, String musicLength, float volMusic1, float volMusic2) {

        this.MusicLength = musicLength;
        // Each preview starts with neither song finished, whatever the last one left.
        mp1ContinuePlay = mp2ContinuePlay = true;

        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.mix_musicplayer_layout, null, false);

        dialog = new Dialog(context);
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


        String path1 = "", path2 = "";
        Uri uri1 = null, uri2 = null;

        // With fewer than two songs, both paths stay empty and both URIs stay null, and the
        // players are given those as sources.
        if (songList.size() > 1) {
            path1 = SongLoader.getPath(songList.get(0));
            path2 = SongLoader.getPath(songList.get(1));

            uri1 = Uri.parse(songList.get(0).getUri());
            uri2 = Uri.parse(songList.get(1).getUri());
        }

        mp1 = new MediaPlayer();
        mp2 = new MediaPlayer();
        try {
            mp1.reset();

            // From Android 10 (Q), the content URI is opened through the ContentResolver and its
            // descriptor is passed in; older versions pass the file path. The descriptor is closed
            // when the try block ends.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri1, "r")) {
                    mp1.setDataSource(fd.getFileDescriptor());
                }
            } else {
                mp1.setDataSource(path1);
            }

            mp1.prepare();
            mp1.setVolume(volMusic1, volMusic1);


            mp2.reset();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri2, "r")) {
                    mp2.setDataSource(fd.getFileDescriptor());
                }
            } else {
                mp2.setDataSource(path2);
            }

            mp2.setVolume(volMusic2, volMusic2);
            mp2.prepare();

            // Started back to back so both run together from zero. Any exception above skips this
            // block: both players are released and no dialog is shown.
            mp1.start();
            mp2.start();
            binding.btnPlay.setImageResource(R.drawable.pause);
            // The seek bar works in percent, 0 to 100, of the reference player's length.
            binding.musicSeekbar.setProgress(0);
            binding.musicSeekbar.setMax(100);
            updateProgressBar();

        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            e.printStackTrace();
            mp1.release();
            mp2.release();
            AppConstants.showToast("Something went wrong, Please Try Again.!");
            return;
        }

        binding.musicSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mHandler.removeCallbacks(mUpdateTimeTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mHandler.removeCallbacks(mUpdateTimeTask);
                mHandler.removeCallbacks(mUpdateTimeTask);
                // Both players jump to the same fraction of their own length, not to the same
                // time. At 50 percent, lengths of 200000 ms and 90000 ms give 100000 ms and 45000
                // ms.
                int totalDuration = mp1.getDuration();
                int currentPosition = progressToTimer(seekBar.getProgress(), totalDuration);

                mp1.seekTo(currentPosition);


                int totalDuration2 = mp2.getDuration();
                int currentPosition2 = progressToTimer(seekBar.getProgress(), totalDuration2);

                mp2.seekTo(currentPosition2);

                // Restarts the ticks that were removed when the drag began.
                updateProgressBar();
            }
        });

        mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Marks this player finished so the play button will not restart it. If the player
                // chosen by getCurrentMediaPlayer still runs, the other keeps playing; otherwise
                // the progress updates stop, both are released and the dialog closes. So "shortest"
                // ends at the shorter track, "longest" at the longer.
                mp1ContinuePlay = false;
                if (getCurrentMediaPlayer().isPlaying()) {
                    return;
                }

                mHandler.removeCallbacks(mUpdateTimeTask);
                mp1.release(); // stop playback
                mp2.release();
                binding.btnPlay.setImageResource(R.drawable.play);
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Mirrors mp1's handler with the roles swapped.
                mp2ContinuePlay = false;
                if (getCurrentMediaPlayer().isPlaying()) {
                    return;
                }

                mHandler.removeCallbacks(mUpdateTimeTask);
                mp1.release(); // stop playback
                mp2.release();
                binding.btnPlay.setImageResource(R.drawable.play);
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Cancelling by back press or outside touch stops the ticks and frees both players without
        // the button or flag updates.
        dialog.setOnCancelListener(dialog -> {
            mHandler.removeCallbacks(mUpdateTimeTask);
            mp1.release();
            mp2.release();
        });

        binding.btnPlay.setOnClickListener(view -> {

            // A press while either player runs pauses both; otherwise it resumes only players
            // whose flag is still true. Example: in "longest" mode, after the shorter track ends,
            // pausing and pressing again restarts only the longer one.
            if (mp1.isPlaying() || mp2.isPlaying()) {
                if (mp1 != null && mp2 != null) {
                    mp1.pause();
                    mp2.pause();
                    binding.btnPlay.setImageResource(R.drawable.play);
                }
            } else {
                if (mp1 != null && mp2 != null) {
                    if (mp1ContinuePlay == true && mp2ContinuePlay == true) {
                        mp1.start();
                        mp2.start();
                    } else if (mp1ContinuePlay == true) {
                        mp1.start();
                    } else if (mp2ContinuePlay == true) {
                        mp2.start();
                    }
                    binding.btnPlay.setImageResource(R.drawable.pause);
                }
            }
        });

        dialog.show();
    }

    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            // Labels and bar follow only the reference player; the other player's position is
            // never shown.
            MediaPlayer mediaPlayer = getCurrentMediaPlayer();
            long totalDuration = mediaPlayer.getDuration();
            long currentDuration = mediaPlayer.getCurrentPosition();

            // Displaying Total Duration time
            binding.tvTotalTime.setText(AppConstants.getTotalDuration(totalDuration));
            // Displaying time completed playing
            binding.tvStartTime.setText(AppConstants.getTotalDuration(currentDuration));

            // Updating progress bar
            int progress = getProgressPercentage(currentDuration, totalDuration);

            binding.musicSeekbar.setProgress(progress);

            // Runs again after 100 milliseconds
            mHandler.postDelayed(this, 100);
        }
    };

    /**
     * Each call starts one chain of ticks, so the seek listener removes the pending tick before
     * calling it again to keep two chains from running.
     */
    public void updateProgressBar() {
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Picks the player whose end closes the mix: the shorter one for "shortest", the longer one
     * for "Longest", and mp1 on a tie or any other setting. Example: with 180000 ms and 240000 ms,
     * shortest gives mp1 and longest gives mp2.
     */
    public MediaPlayer getCurrentMediaPlayer() {

        long duration1 = mp1.getDuration();
        long duration2 = mp2.getDuration();

        if (MusicLength.equalsIgnoreCase("shortest")) {
            if (duration2 > duration1) {
                CurrentMediaPlayer = "mp1";
                return mp1;
            } else if (duration1 > duration2) {
                CurrentMediaPlayer = "mp2";
                return mp2;
            } else {
                CurrentMediaPlayer = "mp1";
                return mp1;
            }

        } else if (MusicLength.equalsIgnoreCase("Longest")) {
            if (duration1 > duration2) {
                CurrentMediaPlayer = "mp1";
                return mp1;
            } else if (duration2 > duration1) {
                CurrentMediaPlayer = "mp2";
                return mp2;
            } else {
                CurrentMediaPlayer = "mp1";
                return mp1;
            }
        } else {
            CurrentMediaPlayer = "mp1";
            return mp1;
        }
    }


    /**
     * Drops the milliseconds from both values before dividing, then truncates the result. So 65400
     * of 200000 ms becomes 65 of 200 s, which is 32.5, returned as 32. When the total is under one
     * second both values are 0, 0.0/0 is NaN, and intValue returns 0.
     */
    public int getProgressPercentage(long currentDuration, long totalDuration) {
        Double percentage = 0.0;

        long currentSeconds = currentDuration / 1000;
        long totalSeconds = totalDuration / 1000;

        // calculating percentage
        percentage = (((double) currentSeconds) / totalSeconds) * 100;

        // return percentage
        return percentage.intValue();
    }

    /**
     * Inverse of getProgressPercentage at whole-second resolution: progress 50 on 90500 ms uses 90
     * s, gives 45 s, and returns 45000 ms.
     */
    public int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        totalDuration = totalDuration / 1000;
        currentDuration = (int) ((((double) progress) / 100) * totalDuration);

        // return current duration in milliseconds
        return currentDuration * 1000;
    }
}

/*
 * Previews one song in a dialog anchored to the bottom of the screen, with its cover, a line
 * showing size, length and output name, a play button and a seek bar. showMusicPlayer builds the
 * dialog and player, then calls playSong, which loads, prepares and starts the song at the
 * requested speed and begins the progress ticks. playSong and playSpeed therefore rely on mp and
 * binding being created first. A Runnable on mHandler reposts itself every 100 ms to refresh the
 * labels and seek bar; completion or cancel removes it and releases the player.
 */
package com.alvonor.musiceditor.Utility;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.Size;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alvonor.musiceditor.CustomClass.SongLoader;
import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.databinding.MusicplayerLayoutBinding;
import com.alvonor.musiceditor.model.Song;

import java.io.IOException;

public class MusicPlayer {

    Context context;
    public Dialog dialog;
    MusicplayerLayoutBinding binding;
    public MediaPlayer mp;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so this object must be
     * built on a thread that has one.
     */
    public Handler mHandler = new Handler();

    public MusicPlayer(Context context) {
        this.context = context;
    }

    /**
     * A speed of 0 keeps normal speed. outputFile becomes the last field of the detail line.
     */
    public void showMusicPlayer(Song song, String outputFile, double speed) {

        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.musicplayer_layout, null, false);

        binding.setModel(song);

        dialog = new Dialog(context);
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);

        long songSize = song.Size;
        String title = AppConstants.stripExtension(SongLoader.getPath(song));
        // An empty outputFile shows the song's file extension (without its dot) instead.
        if (outputFile.equals("")) {
            outputFile = title;
        }

        // Three spaces separate size, length and output name, in that order.
        String songDetail = AppConstants.fileSize(songSize) + "   " + AppConstants.getTotalDuration(song.duration) + "   " + outputFile;
        binding.tvSongDetail.setText(songDetail);

        // The default cover shows while the image loads and also when loading fails.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.default_music_cover);
        options.error(R.drawable.default_music_cover);

        // From Android 10 (Q), a 100x100 thumbnail bitmap comes from the ContentResolver, and an
        // IOException skips the cover request. Older versions load the album art URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                Glide.with(context)
                        .setDefaultRequestOptions(options)
                        .load(context.getContentResolver().loadThumbnail(Uri.parse(song.getUri()), new Size(100, 100), null))
                        .into(binding.coverPoster);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Glide.with(context)
                    .setDefaultRequestOptions(options)
                    .load(Uri.parse(song.getAlbumart()))
                    .into(binding.coverPoster);
        }

        // Must exist before playSong, which resets and fills it. playSong also sets the play
        // button, so binding must already be inflated.
        mp = new MediaPlayer();

        playSong(song, speed);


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
                // Maps the dragged percent onto the song's length and restarts the ticks that were
                // removed when the drag began.
                mHandler.removeCallbacks(mUpdateTimeTask);
                int totalDuration = mp.getDuration();
                int currentPosition = progressToTimer(seekBar.getProgress(), totalDuration);

                mp.seekTo(currentPosition);
                updateProgressBar();
            }
        });

        // Reaching the end stops the progress updates, releases the player and closes the dialog.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mHandler.removeCallbacks(mUpdateTimeTask);
                mp.release(); // stop playback
                binding.btnPlay.setImageResource(R.drawable.play);
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Cancelling by back press or outside touch stops the ticks and frees the player.
        // Completion does the same and also dismisses the dialog.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                mHandler.removeCallbacks(mUpdateTimeTask);
                mp.release();
            }
        });

        binding.btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses if playing, otherwise starts from the current position, and switches the
                // icon to match.
                if (mp.isPlaying()) {
                    if (mp != null) {
                        mp.pause();
                        binding.btnPlay.setImageResource(R.drawable.play);
                    }
                } else {
                    if (mp != null) {
                        mp.start();
                        binding.btnPlay.setImageResource(R.drawable.pause);
                    }
                }
            }
        });

        dialog.show();
    }

    /**
     * reset clears any earlier source so the same player can be loaded again. Speed is applied
     * only from Android 6 (M) and only when it is non-zero. Any of the three caught exceptions is
     * only logged: playback does not start, the button keeps its icon, and no ticks are posted.
     */
    public void playSong(Song song, double speed) {
        try {
            mp.reset();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(Uri.parse(song.getUri()), "r")) {
                    mp.setDataSource(fd.getFileDescriptor());
                }
            } else {
                mp.setDataSource(SongLoader.getPath(song));
            }

            mp.prepare();
            if (speed != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                mp.setPlaybackParams(mp.getPlaybackParams().setSpeed((float) speed));

            mp.start();
            binding.btnPlay.setImageResource(R.drawable.pause);
            binding.musicSeekbar.setProgress(0);
            binding.musicSeekbar.setMax(100);
            updateProgressBar();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no effect below Android 6 (M); on newer versions it changes the current player's speed
     * in place.
     */
    public void playSpeed(double speed) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            mp.setPlaybackParams(mp.getPlaybackParams().setSpeed((float) speed));
    }

    /**
     * Reads length and position from mp on each tick, so a seek shows up on the next tick.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            long totalDuration = mp.getDuration();
            long currentDuration = mp.getCurrentPosition();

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

    public void updateProgressBar() {
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Same whole-second arithmetic as the mix player: 30999 of 61000 ms becomes 30 of 61 s, which
     * is about 49.18, returned as 49.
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
     * Truncates to whole seconds twice: progress 25 on 241700 ms uses 241 s, gives 60.25 truncated
     * to 60, and returns 60000 ms.
     */
    public int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        totalDuration = totalDuration / 1000;
        currentDuration = (int) ((((double) progress) / 100) * totalDuration);

        // return current duration in milliseconds
        return currentDuration * 1000;
    }
}

/*
 * Previews a song with a millisecond range left out and, on save, launches the cut.
 * calculateDurationRange seeds min and max, and the range seekbar then updates them. Play opens a
 * bottom sheet whose MediaPlayer is started by removePartMediaStart. While it plays, a one-second
 * Timer drives setupRemoveMediaPlayer_TIMER, which skips the range and maps file positions onto a
 * seekbar as long as the kept audio; removeSeekbarChange maps a dragged value back. These steps
 * share min, max, song1time, mediaPlayer, timer and isseekPerform, and clearMediaPlayer tears down
 * the player, timer and sheet together.
 */
package com.alvonor.musiceditor.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alvonor.musiceditor.CallbackListener.OnItemSaveClickListener;
import com.alvonor.musiceditor.CustomClass.SongLoader;
import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.Utility.AllDialog;
import com.alvonor.musiceditor.Utility.AppConstants;
import com.alvonor.musiceditor.Utility.Constant;
import com.alvonor.musiceditor.Utility.FileUtils;
import com.alvonor.musiceditor.databinding.ActivityRemoveAudioPartEditorBinding;
import com.alvonor.musiceditor.databinding.MusicplayerLayoutBinding;
import com.alvonor.musiceditor.model.Song;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Lets the user mark a range [min, max] in milliseconds to cut out of a song. It previews the
 * audio that would remain in a bottom sheet, then hands a cut command to CommandExecutorActivity
 * as commandType REMOVE_PART.
 */
public class RemoveAudioPartEditorActivity extends BaseActivity {

    ActivityRemoveAudioPartEditorBinding binding;
    MusicplayerLayoutBinding musicBinding;
    Song mSong;

    /**
     * Song length in milliseconds; comparing max with it tells whether the cut runs to the end.
     */
    long song1time;
    float mintime = 0.0f, maxtime = 0.0f;

    /**
     * Cut bounds in milliseconds of the source file; the tests min == 0 and max == song1time pick
     * one of three playback modes.
     */
    int min, max;//seek

    MediaPlayer mediaPlayer;

    String filePath1;

    BottomSheetDialog mBottomSheetDialog;

    Timer timer;

    /**
     * Set once playback has jumped from min to max in the middle-cut mode, so later timer ticks,
     * which still see a position above min, do not seek again.
     */
    boolean isseekPerform = false;
    CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(RemoveAudioPartEditorActivity.this, R.layout.activity_remove_audio_part_editor);
    }

    @Override
    public void init() {

        mSong = getIntent().getParcelableExtra("audio");
        binding.setModel(mSong);
        calculateDurationRange(mSong);

    }

    @Override
    public void setToolbar() {
        setToolbarData(true, getString(R.string.remove_part), binding.toolbar);
    }


    @Override
    public void setViewListener() {

        binding.rangeSeekbar1.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue, Number maxValue) {
                // Each drag updates min and max live, so a later play or save uses the thumbs'
                // current positions.
                min = Integer.parseInt(String.valueOf(minValue));
                max = Integer.parseInt(String.valueOf(maxValue));

                mintime = min / 1000f;
                maxtime = max / 1000f;

                binding.part1Time.setText(AppConstants.milliSecondsToTimer(min));
                binding.part2Time.setText(AppConstants.milliSecondsToTimer(max));
            }
        });
        binding.rangeSeekbar1.setOnRangeSeekbarFinalValueListener(new OnRangeSeekbarFinalValueListener() {
            @Override
            public void finalValue(Number minValue, Number maxValue) {

            }
        });

        binding.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both bounds are seeded in init, so this only blocks the case where both are 0,
                // such as both thumbs dragged to the start or a zero duration.
                if (min != 0 || max != 0) {
                    CallMediaPlayer();
                }
            }
        });
    }

    /**
     * Seeds the range at 30% and 70% of the duration; for example, 200000 ms gives min 60000 and
     * max 140000. min and max are set after the try block, so they hold these defaults even if
     * configuring the seekbar throws.
     */
    public void calculateDurationRange(final Song song) {
        song1time = song.duration;

        try {

            binding.rangeSeekbar1.setMaxValue(song1time);

            binding.rangeSeekbar1.setMinStartValue((float) (song1time * .30));
            binding.rangeSeekbar1.setMaxStartValue((float) (song1time * .70));

            binding.rangeSeekbar1.apply();

        } catch (Exception e) {
            e.printStackTrace();
        }
        min = (int) (song1time * .30);
        max = (int) (song1time * .70);

        binding.part1Time.setText(AppConstants.milliSecondsToTimer(min));
        binding.part2Time.setText(AppConstants.milliSecondsToTimer(max));
    }

    /**
     * Builds a new sheet and binding on each call and starts playback at once; dismissing the
     * sheet in any way releases the player through the dismiss listener.
     */
    public void CallMediaPlayer() {//for media player and its logic


        mBottomSheetDialog = new BottomSheetDialog(RemoveAudioPartEditorActivity.this);
        musicBinding = DataBindingUtil.inflate(LayoutInflater.from(RemoveAudioPartEditorActivity.this), R.layout.musicplayer_layout, null, false);
        musicBinding.setModel(mSong);


        mBottomSheetDialog.setContentView(musicBinding.getRoot());
        mBottomSheetDialog.show();
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (mediaPlayer != null) {
                    clearMediaPlayer();
                }

            }
        });

        try {
            playSong();
        } catch (Exception e) {
            e.printStackTrace();
        }
        musicBinding.btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSong();
            }
        });
        // While dragging, only the time label follows the thumb; the player seeks once, on
        // release, through removeSeekbarChange.
        musicBinding.musicSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                musicBinding.tvStartTime.setText(AppConstants.milliSecondsToTimer(progress));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mediaPlayer != null) {
                    removeSeekbarChange(seekBar.getProgress());
                }
            }
        });
    }

    /**
     * Once a player exists this is a toggle: pausing cancels the timer and resuming starts a new
     * one. With no player it opens the song, prepares it synchronously and hands off to
     * removePartMediaStart.
     */
    public void playSong() {//play song
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    musicBinding.btnPlay.setImageResource(R.drawable.play);
                    timer.cancel();
                } else {
                    mediaPlayer.start();
                    startTimer();
                    musicBinding.btnPlay.setImageResource(R.drawable.pause);
                }

            } else {

                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }
                musicBinding.btnPlay.setImageResource(R.drawable.pause);

                // From Android 10 the song is opened through its content Uri as a read-only
                // descriptor, which is closed right after setDataSource; older versions pass a
                // file path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(Uri.parse(mSong.getUri()), "r");
                    mediaPlayer.setDataSource(parcelFileDescriptor.getFileDescriptor());
                    parcelFileDescriptor.close();
                } else {
                    mediaPlayer.setDataSource(SongLoader.getPath(mSong));
                }
                mediaPlayer.prepare();
                mediaPlayer.setVolume(0.5f, 0.5f);
                mediaPlayer.setLooping(false);

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        clearMediaPlayer();
                    }
                });

                removePartMediaStart();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A player that could not be opened or started is dropped; the next tap builds a new one.
            mediaPlayer.release();
            mediaPlayer = null;
            musicBinding.btnPlay.setImageResource(R.drawable.play);
        }
    }

    /**
     * Each step is guarded, so this can run from completion, dismiss, the timer and onDestroy.
     * mediaPlayer is nulled before the sheet is dismissed, so the dismiss listener this triggers
     * finds no player and does not repeat the work.
     */
    private void clearMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (mBottomSheetDialog != null) {
            if (mBottomSheetDialog.isShowing()) {
                mBottomSheetDialog.dismiss();
            }
        }

        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Sizes the seekbar to the remaining audio and starts playback at the right place. For a
     * middle cut the length is min + (song1time - max), e.g. 60000 + (200000 - 140000) = 120000,
     * starting at 0. A cut to the end keeps min; a cut from the start keeps song1time - max and
     * seeks to max first. If min is 0 and max equals song1time, no branch runs and nothing starts.
     */
    public void removePartMediaStart() {
        if (min != 0 && max != song1time) {

            long tPart2 = song1time - max;
            long totalLength = min + tPart2;
            setSeekbarMax((int) totalLength);
            musicBinding.tvTotalTime.setText(AppConstants.getTotalDuration(totalLength));
            startTimer();
            mediaPlayer.start();
            isseekPerform = false;

        } else if (min != 0 && max == song1time) {

            setSeekbarMax(min);

            musicBinding.tvTotalTime.setText(AppConstants.getTotalDuration(min));
            startTimer();
            mediaPlayer.start();

        } else if (min == 0 && max != song1time) {

            setSeekbarMax((int) (song1time - max));

            musicBinding.tvTotalTime.setText(AppConstants.getTotalDuration(song1time - max));
            startTimer();
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(max);
            }
            mediaPlayer.start();
        }

        // Detail line shows the file size, the kept duration and the file's extension.
        long fileSize = mSong.Size;
        String path = AppConstants.stripExtension(SongLoader.getPath(mSong));
        musicBinding.tvSongDetail.setText(AppConstants.fileSize(fileSize) + "   " + musicBinding.tvTotalTime.getText().toString() + "   " + path);
    }


    public void setSeekbarMax(int setMax) {
        musicBinding.musicSeekbar.setMax(setMax);
    }

    /**
     * Each call makes a new Timer ticking every second from now. Only the latest is kept in the
     * field, so pause must cancel it before resume starts another.
     */
    void startTimer() {
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                timerTask();
            }
        }, 0, 1000);
    }

    /**
     * The TimerTask runs on the Timer's thread, so the work is posted to the UI thread, where the
     * player and seekbar are touched; ticks while paused do nothing.
     */
    private void timerTask() {

        runOnUiThread(new Runnable() {
            public void run() {
                if ((mediaPlayer != null) && (mediaPlayer.isPlaying())) {
                    setupRemoveMediaPlayer_TIMER();
                }
            }
        });
    }

    // Skips the removed range between min and max while playing and maps the position onto the shortened seekbar
    private void setupRemoveMediaPlayer_TIMER() {
        if (min != 0 && max != song1time) {

            int currentPosition = mediaPlayer.getCurrentPosition();
            // Checked once a second, so the jump comes at the first tick after the position passes
            // min. After it, the seekbar shows min + (position - max); position 141000 with min
            // 60000 and max 140000 gives 61000.
            if (currentPosition > min) {
                if (!isseekPerform) {
                    isseekPerform = true;
                    if (mediaPlayer != null) {
                        mediaPlayer.seekTo(min + (max - min));
                    }
                }

                musicBinding.musicSeekbar.setProgress(min + ((mediaPlayer.getCurrentPosition()) - max));

            } else {
                musicBinding.musicSeekbar.setProgress((mediaPlayer.getCurrentPosition()));
            }
        } else if (min != 0 && max == song1time) {

            // Cut to the end: once the position passes min, playback stops and the sheet closes.
            if (mediaPlayer.getCurrentPosition() > min) {
                clearMediaPlayer();
            } else {
                musicBinding.musicSeekbar.setProgress(mediaPlayer.getCurrentPosition());
            }
        } else if (min == 0 && max != song1time) {

            if (mediaPlayer.getCurrentPosition() > song1time) {
                clearMediaPlayer();
            } else {
                // Cut from the start: progress is position minus max, e.g. 150000 - 140000 =
                // 10000.
                musicBinding.musicSeekbar.setProgress(mediaPlayer.getCurrentPosition() - max);
            }
        }
    }

    /**
     * Inverse of the timer's mapping. In a middle cut, a value past min lands after the cut: 70000
     * gives 140000 + 10000 = 150000. It also sets the flag so the timer does not jump again. A
     * value before min seeks directly and clears the flag, so the next crossing jumps. A cut from
     * the start adds max.
     */
    public void removeSeekbarChange(int progress) {
        if (min != 0 && max != song1time) {
            if (progress > min) {
                mediaPlayer.seekTo(max + (progress - min));
                isseekPerform = true;
            } else {
                isseekPerform = false;
                mediaPlayer.seekTo(progress);
            }
        } else if (min != 0 && max == song1time) {
            mediaPlayer.seekTo(progress);
        } else if (min == 0 && max != song1time) {
            mediaPlayer.seekTo(progress + max);
        }
    }

    /**
     * fileExtn is the stripExtension result with a dot added in front; substring(1) removes it
     * again for the dialog and the final name, while the temp paths keep it. mLengthInSec
     * truncates, so 200500 ms becomes 200.
     */
    public void callExecuteRemovePartCommand() {
        String fileExtn = "." + AppConstants.stripExtension(SongLoader.getPath(mSong));
        long mLengthInSec = TimeUnit.MILLISECONDS.toSeconds(mSong.duration);
        String minTimeRange = AppConstants.getTotalDuration(min, RemoveAudioPartEditorActivity.this);
        String maxTimeRange = AppConstants.getTotalDuration(max, RemoveAudioPartEditorActivity.this);
        String totalDuration = AppConstants.getTotalDuration(mSong.duration, RemoveAudioPartEditorActivity.this);

        AllDialog.SaveMusicDialog(RemoveAudioPartEditorActivity.this, mSong.title, Constant.REMOVE_PART, fileExtn.substring(1), new OnItemSaveClickListener() {
            @Override
            public void onSaveFile(String fileName, String songTitle) {

                binding.progressBar.setVisibility(View.VISIBLE);
                // The path lookup runs on an io thread; the returned false is ignored, and the
                // result travels through filePath1. A throw there reaches the error handler, which
                // shows a toast.
                disposable.add(Observable.fromCallable(() -> {
                    filePath1 = FileUtils.getPath(RemoveAudioPartEditorActivity.this, Uri.parse(mSong.getUri()));
                    return false;
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((done) -> {
                            binding.progressBar.setVisibility(View.GONE);
                            String OutputFilePath = AppConstants.getTemp() + fileName + fileExtn.substring(1);
                            String OutputFilePath1 = AppConstants.getTemp() + "/temp1" + fileExtn;
                            String OutputFilePath2 = AppConstants.getTemp() + "/temp2" + fileExtn;

                            // ffmpeg-style arguments for the first segment only, from the start to
                            // min: stream copy, no video, no metadata, written to temp1. The other
                            // range values and paths go along as extras.
                            String[] command = new String[]{"-i",filePath1, "-ss", "00:00:00","-to",minTimeRange,"-c","copy","-vn","-map_metadata","-1",OutputFilePath1};

                            Intent intent = new Intent(RemoveAudioPartEditorActivity.this, CommandExecutorActivity.class);
                            intent.putExtra("command", command);
                            intent.putExtra("commandType", Constant.REMOVE_PART);
                            intent.putExtra("SongDuration", mLengthInSec);
                            intent.putExtra("min", min);
                            intent.putExtra("max", max);
                            intent.putExtra("OutputFilePath", OutputFilePath);
                            intent.putExtra("OutputFilePath1", OutputFilePath1);
                            intent.putExtra("OutputFilePath2", OutputFilePath2);
                            intent.putExtra("maxTimeRange", maxTimeRange);
                            intent.putExtra("totalDuration", totalDuration);
                            startActivity(intent);
                            // The editor closes once the executor starts, so going back from there
                            // does not return here.
                            finish();


                        }, error -> {binding.progressBar.setVisibility(View.GONE); AppConstants.showToast("Something went wrong, Please Try Again.!");}));
            }
        });
    }

    /**
     * Disposing stops a pending lookup from starting the executor or touching views after this
     * screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearMediaPlayer();
        disposable.dispose();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses when the screen leaves the foreground; the sheet's play button resumes it.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                playSong();
            }
        }
    }

    /**
     * The save item uses an action view, so its click is set on the inner button rather than
     * arriving in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        MenuItem item = menu.findItem(R.id.menu_Save);
        View view = item.getActionView();
        LinearLayout btn = view.findViewById(R.id.btn_save);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callExecuteRemovePartCommand();
            }
        });


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }
        if (id == R.id.menu_creation) {
            Intent intent = new Intent(getApplicationContext(), MyCreationsMusicsActivity.class);
            // REMOVE_PART is the same code used for the save dialog and for commandType.
            intent.putExtra("audioCommand", Constant.REMOVE_PART);
            startActivity(intent);
        }
        if (id == R.id.menu_change) {
            Intent intent = new Intent(getApplicationContext(), PickerMusicActivity.class);
            intent.putExtra("audioCommand", Constant.REMOVE_PART);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only stops a playing preview; the release happens in onDestroy through clearMediaPlayer.
     */
    @Override
    public void onBackPressed() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        }
        super.onBackPressed();
    }
}

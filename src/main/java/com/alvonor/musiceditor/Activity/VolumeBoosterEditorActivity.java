/*
 * Lets the user choose a gain for one song, preview the song, and save the result by building a
 * volume-filter argument list for CommandExecutorActivity. init reads the song from the parcelable
 * "audio" extra, and the seek bar keeps volumeBooster up to date. The save button in the menu
 * opens the save dialog. Once a file name is chosen, the input path is resolved on an io thread;
 * then the command, output path and duration are sent in an intent and this screen finishes.
 * Pending work is held in compositeDisposable and disposed in onDestroy.
 */
package com.alvonor.musiceditor.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.alvonor.musiceditor.CallbackListener.OnItemSaveClickListener;
import com.alvonor.musiceditor.CustomClass.SongLoader;
import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.Utility.AllDialog;
import com.alvonor.musiceditor.Utility.AppConstants;
import com.alvonor.musiceditor.Utility.Constant;
import com.alvonor.musiceditor.Utility.FileUtils;
import com.alvonor.musiceditor.Utility.MusicPlayer;
import com.alvonor.musiceditor.databinding.ActivityVolumeBoosterEditorBinding;
import com.alvonor.musiceditor.model.Song;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Screen that sets a gain for one song and hands an audio volume command to
 * CommandExecutorActivity as command type VOLUME_BOOSTER.
 */
public class VolumeBoosterEditorActivity extends BaseActivity {

    Song mSong;
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    ActivityVolumeBoosterEditorBinding binding;
    /**
     * volumeBooster is the gain text placed straight into the volume filter, and its starting
     * value matches the seek bar position of 22 set in init. filePath1 carries the resolved input
     * path from the background step to the main-thread subscriber.
     */
    String filePath1, volumeBooster = "2dB";
    MusicPlayer musicPlayer;

    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_volume_booster_editor);
    }

    @Override
    public void setToolbar() {
        setToolbarData(true, getString(R.string.volume_booster), binding.toolbar);
    }

    @Override
    public void init() {
        mSong = this.getIntent().getParcelableExtra("audio");
        binding.setModel(mSong);
        musicPlayer = new MusicPlayer(this);
        // The label is written by hand here because it shows the same offset the seek-bar listener
        // uses, progress minus 20, so 22 reads as 2.
        binding.audioVolumeSeekBar.setProgress(22);
        binding.tvVolumeBooster.setText(String.valueOf(22 - 20) + "db");
    }

    @Override
    public void setViewListener() {
        binding.audioVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress maps to gain by subtracting 20: progress 0 gives -20dB, 20 gives 0dB,
                // and 35 gives 15dB.
                volumeBooster = (i - 20) + "dB";
                binding.tvVolumeBooster.setText(volumeBooster);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        binding.btnplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the song is passed to the player; volumeBooster is not part of this call.
                musicPlayer.showMusicPlayer(mSong, "", 0.0);
            }
        });
    }

    public void callExecuteVolumeBoosterCommand() {

        final String Format = AppConstants.stripExtension(SongLoader.getPath(mSong));
        // Whole seconds, truncated: a 185400 ms song gives 185.
        final long mLengthInSec = TimeUnit.MILLISECONDS.toSeconds(mSong.duration);

        AllDialog.SaveMusicDialog(VolumeBoosterEditorActivity.this, mSong.title, Constant.VOLUME_BOOSTER, Format, new OnItemSaveClickListener() {
            @Override
            public void onSaveFile(String fileName, String format) {
                binding.progressBar.setVisibility(View.VISIBLE);
                // The subscriber ignores the Callable's return value; the resolved path travels
                // through filePath1, which is read only after the io step has finished.
                compositeDisposable.add(Observable.fromCallable(() -> {

                    filePath1 = FileUtils.getPath(VolumeBoosterEditorActivity.this, Uri.parse(mSong.getUri()));

                    return false;
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            binding.progressBar.setVisibility(View.GONE);
                            // The output goes into the temp directory, named with the chosen file
                            // name followed by Format, which is taken from the song's own path.
                            String path = AppConstants.getTemp() + fileName + Format;
                            // The arguments are in ffmpeg form: the volume filter applies gain
                            // text such as 2dB, -vn drops video streams, and -map_metadata -1
                            // drops the source metadata.
                            String[] complexCommand = {"-i", filePath1, "-filter:a", "volume=" + volumeBooster, "-vn", "-map_metadata", "-1", path};

                            Intent intent = new Intent(VolumeBoosterEditorActivity.this, CommandExecutorActivity.class);
                            intent.putExtra("command", complexCommand);
                            intent.putExtra("commandType", Constant.VOLUME_BOOSTER);
                            intent.putExtra("SongDuration", mLengthInSec);
                            intent.putExtra("OutputPath", path);
                            startActivity(intent);
                            // Finishing removes this editor from the back stack, so leaving the
                            // executor does not return here.
                            finish();
                        }, error -> {binding.progressBar.setVisibility(View.GONE); AppConstants.showToast("Something went wrong, Please Try Again.!");}));

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        // The save item uses a custom action view, so its clicks reach this LinearLayout rather
        // than onOptionsItemSelected.
        LinearLayout btnSave = menu.findItem(R.id.menu_Save).getActionView().findViewById(R.id.btn_save);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callExecuteVolumeBoosterCommand();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // These are separate if checks, not else-if; only one id can match, and every case still
        // reaches the superclass call.
        if (id == android.R.id.home) {
            finish();
        }

        if (id == R.id.menu_creation) {
            // Both menu entries pass VOLUME_BOOSTER as audioCommand and leave this screen open
            // underneath the new one.
            Intent intent = new Intent(getApplicationContext(), MyCreationsMusicsActivity.class);
            intent.putExtra("audioCommand", Constant.VOLUME_BOOSTER);
            startActivity(intent);
        }

        if (id == R.id.menu_change) {
            Intent intent = new Intent(getApplicationContext(), PickerMusicActivity.class);
            intent.putExtra("audioCommand", Constant.VOLUME_BOOSTER);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops a pending path lookup from reaching the subscriber, which would
        // otherwise touch the binding and start an activity after destruction.
        compositeDisposable.dispose();
        super.onDestroy();
    }
}

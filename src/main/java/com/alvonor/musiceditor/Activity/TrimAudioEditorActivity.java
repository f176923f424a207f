/*
 * Lets the user mark a time range of a song and builds an ffmpeg argument list that keeps only
 * that range. init reads the song and starts the range at 30% and 70% of its duration, and the
 * seek bar listener keeps min and max current. After the save dialog gives a name, the source file
 * path is found on an io thread. On the main thread the command, output path and cut length then
 * go to CommandExecutorActivity, and this editor finishes.
 */
package com.alvonor.musiceditor.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.alvonor.musiceditor.CallbackListener.OnItemSaveClickListener;
import com.alvonor.musiceditor.CustomClass.SongLoader;
import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.Utility.AllDialog;
import com.alvonor.musiceditor.Utility.AppConstants;
import com.alvonor.musiceditor.Utility.Constant;
import com.alvonor.musiceditor.Utility.FileUtils;
import com.alvonor.musiceditor.Utility.MusicPlayer;
import com.alvonor.musiceditor.databinding.ActivityTrimAudioEditorBinding;
import com.alvonor.musiceditor.model.Song;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Keeps the range [min, max] (ms) of a song and hands the cut to CommandExecutorActivity as
 * commandType TRIM_AUDIO.
 */
public class TrimAudioEditorActivity extends BaseActivity {

    ActivityTrimAudioEditorBinding binding;
    Song mSong;
    MusicPlayer musicPlayer;

    /**
     * Selected range in milliseconds, starting at 30% and 70% of the duration.
     */
    int min, max;

    String filePath1;
    CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_trim_audio_editor);
    }

    @Override
    public void setToolbar() {
        setToolbarData(true, getString(R.string.trim_audio), binding.toolbar);
    }

    @Override
    public void init() {
        // The song is the Parcelable extra "audio", and its duration seeds the range right away.
        mSong = getIntent().getParcelableExtra("audio");
        binding.setModel(mSong);
        musicPlayer = new MusicPlayer(this);
        calculateDurationRange(mSong.duration);
    }

    @Override
    public void setViewListener() {
        // Values are in milliseconds, matching the bar's maximum of the song duration; intValue
        // drops fractions.
        binding.rangeSeekbar1.setOnRangeSeekbarChangeListener((minValue, maxValue) -> {
            min = minValue.intValue();
            max = maxValue.intValue();
            binding.part1Time.setText(AppConstants.milliSecondsToTimer(min));
            binding.part2Time.setText(AppConstants.milliSecondsToTimer(max));
        });
        binding.play.setOnClickListener(view -> musicPlayer.showMusicPlayer(mSong, "", 0.0));
    }

    /**
     * Example: a 100000 ms song starts the thumbs at 30000 and 70000 ms, with labels "0:30" and
     * "1:10". min and max are set to the same values, so an untouched bar still saves this range.
     */
    public void calculateDurationRange(long duration) {
        binding.rangeSeekbar1.setMaxValue(duration);
        binding.rangeSeekbar1.setMinStartValue((float) (duration * .30));
        binding.rangeSeekbar1.setMaxStartValue((float) (duration * .70));
        binding.rangeSeekbar1.apply();
        min = (int) (duration * .30);
        max = (int) (duration * .70);
        binding.part1Time.setText(AppConstants.milliSecondsToTimer(min));
        binding.part2Time.setText(AppConstants.milliSecondsToTimer(max));
    }

    public void callExecuteTrimCommand() {
        String fileExtn = AppConstants.stripExtension(SongLoader.getPath(mSong));
        AllDialog.SaveMusicDialog(this, mSong.title, Constant.TRIM_AUDIO, fileExtn, new OnItemSaveClickListener() {
            @Override
            public void onSaveFile(String fileName, String songTitle) {
                binding.progressBar.setVisibility(View.VISIBLE);
                // The path lookup runs on an io thread. Its result is kept in filePath1 and read
                // by the subscriber, which ignores the emitted value.
                disposable.add(Observable.fromCallable(() -> {
                    filePath1 = FileUtils.getPath(TrimAudioEditorActivity.this, Uri.parse(mSong.getUri()));
                    return false;
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((done) -> {
                            binding.progressBar.setVisibility(View.GONE);
                            String OutputPath = AppConstants.getTemp() + fileName + fileExtn;
                            // -ss and -to after -i cut the output from min to max, written in
                            // ffmpeg time form: min 30000 becomes "00:00:30.000". -c copy copies
                            // the audio without re-encoding, and the output name ends with the
                            // source's own extension. -vn and -map_metadata -1 drop video streams
                            // and global tags.
                            String[] command = new String[]{"-i", filePath1, "-ss", AppConstants.getTotalDuration(min, TrimAudioEditorActivity.this),
                                    "-to", AppConstants.getTotalDuration(max, TrimAudioEditorActivity.this), "-c", "copy", "-vn", "-map_metadata", "-1", OutputPath};

                            Intent intent = new Intent(TrimAudioEditorActivity.this, CommandExecutorActivity.class);
                            intent.putExtra("command", command);
                            intent.putExtra("commandType", Constant.TRIM_AUDIO);
                            intent.putExtra("OutputPath", OutputPath);
                            // The executor gets the length of the cut, not of the song: 30000 to
                            // 70000 ms gives 40 seconds, with fractions dropped.
                            intent.putExtra("SongDuration", TimeUnit.MILLISECONDS.toSeconds(max - min));
                            startActivity(intent);
                            finish();
                        }, error -> {binding.progressBar.setVisibility(View.GONE); AppConstants.showToast("Something went wrong, Please Try Again.!");}));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        // An action view swallows item clicks, so the save button gets its own listener instead of
        // going through onOptionsItemSelected.
        LinearLayout btnSave = menu.findItem(R.id.menu_Save).getActionView().findViewById(R.id.btn_save);
        btnSave.setOnClickListener(view -> callExecuteTrimCommand());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each id is tested separately. Only home finishes; creations and change song open on top
        // of this editor.
        if (id == android.R.id.home) {
            finish();
        }
        if (id == R.id.menu_creation) {
            Intent intent = new Intent(getApplicationContext(), MyCreationsMusicsActivity.class);
            intent.putExtra("audioCommand", Constant.TRIM_AUDIO);
            startActivity(intent);
        }
        if (id == R.id.menu_change) {
            Intent intent = new Intent(getApplicationContext(), PickerMusicActivity.class);
            intent.putExtra("audioCommand", Constant.TRIM_AUDIO);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Dropping the pending lookup keeps a late result from touching a destroyed screen or
        // starting the executor.
        disposable.dispose();
        super.onDestroy();
    }
}

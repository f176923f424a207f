/*
 * Mixes two songs so they play at once, with a volume for each and an output length that follows
 * either the shorter or the longer input. Seek bar and radio listeners keep the volume fractions
 * and the duration mode in fields, which the play button passes to MixMusicPlayer for a preview.
 * Save works out the expected length in seconds, opens the name dialog, resolves both file paths
 * on an IO thread, then builds ffmpeg amix arguments on the main thread, hands them to
 * CommandExecutorActivity and finishes.
 */
package com.alvonor.musiceditor.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.alvonor.musiceditor.CallbackListener.OnItemSaveClickListener;
import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.Utility.AllDialog;
import com.alvonor.musiceditor.Utility.AppConstants;
import com.alvonor.musiceditor.Utility.Constant;
import com.alvonor.musiceditor.Utility.FileUtils;
import com.alvonor.musiceditor.Utility.MixMusicPlayer;
import com.alvonor.musiceditor.databinding.ActivityMixAudioEditorBinding;
import com.alvonor.musiceditor.model.Song;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MixAudioEditorActivity extends BaseActivity {

    ActivityMixAudioEditorBinding binding;
    /**
     * Preview gains as progress divided by 100, e.g. progress 75 gives 0.75.
     */
    float Audio1progressValue = 0.5f, Audio2progressValue = 0.5f;
    List<Song> mixSongList;
    String filePath1, filePath2;
    /**
     * Holds the lower-cased label of the checked radio button. It is compared with "shortest" and
     * "longest" and inserted unchanged into amix's duration option.
     */
    String commandDuration = "shortest";
    int volume1 = 100, volume2 = 100;
    MixMusicPlayer mixMusicPlayer;
    /**
     * Disposed in onDestroy so the path-resolution result no longer reaches this activity.
     */
    CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mix_audio_editor);
    }

    @Override
    public void setToolbar() {
        setToolbarData(true, getString(R.string.mix_audio), binding.toolbar);
    }

    @Override
    public void init() {
        mixSongList = this.getIntent().getParcelableArrayListExtra("songList");
        // setSongDetail reads indexes 0 and 1, so a non-empty list must hold two songs.
        if (mixSongList.size() != 0) {
            setSongDetail();
        }
        mixMusicPlayer = new MixMusicPlayer(this);
    }

    @Override
    public void setViewListener() {

        binding.audio1SeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                volume1 = progress;
                Audio1progressValue = (float) seekBar.getProgress() / 100f;
                binding.tvPregress1.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        binding.audio2SeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                volume2 = progress;
                Audio2progressValue = (float) seekBar.getProgress() / 100f;
                binding.tvPregress2.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        binding.radioGroup.setOnCheckedChangeListener((checkedGroup, checkedId) -> {
            RadioButton checkedRadioButton = checkedGroup.findViewById(checkedId);
            // Only a button that is now checked changes the mode.
            boolean isChecked = checkedRadioButton.isChecked();
            if (isChecked) {
                commandDuration = checkedRadioButton.getText().toString().toLowerCase();
            }
        });

        // The preview uses the current fractions and mode, not the volume ints.
        binding.play.setOnClickListener(view ->
                mixMusicPlayer.showMixMusicPlayer(mixSongList, commandDuration, Audio1progressValue, Audio2progressValue)
        );
    }

    public void setSongDetail() {
        Song song1 = mixSongList.get(0);
        binding.audio1Title.setText("Title: " + song1.title);
        binding.audio1Duration.setText("Duration: " + AppConstants.getTotalDuration(song1.duration, getApplicationContext()));
        binding.audio1Path.setText("Path: " + AppConstants.getSongPath(song1));

        Song song2 = mixSongList.get(1);
        binding.audio2Title.setText("Title: " + song2.title);
        binding.audio2Duration.setText("Duration: " + AppConstants.getTotalDuration(song2.duration, getApplicationContext()));
        binding.audio2Path.setText("Path: " + AppConstants.getSongPath(song2));
    }

    public void callExecuteMixCommand() {
        // A one-element array lets the subscribe lambda read a value that is reassigned below.
        final long[] mLengthInSec = {0};
        // These durations are in milliseconds; they are converted to seconds below.
        final long mTimeInSec_Audio1 = mixSongList.get(0).duration;
        long mTimeInSec_Audio2 = mixSongList.get(1).duration;

        // Defaults to the first song, which stays when both lengths are equal. For example, with
        // 180,000 and 120,000 ms, "shortest" gives 120 s and "longest" gives 180 s.
        mLengthInSec[0] = TimeUnit.MILLISECONDS.toSeconds(mTimeInSec_Audio1);
        if (commandDuration.equalsIgnoreCase("shortest")) {
            if (mTimeInSec_Audio2 > mTimeInSec_Audio1) {
                mLengthInSec[0] = TimeUnit.MILLISECONDS.toSeconds(mTimeInSec_Audio1);
            } else if (mTimeInSec_Audio1 > mTimeInSec_Audio2) {
                mLengthInSec[0] = TimeUnit.MILLISECONDS.toSeconds(mTimeInSec_Audio2);
            }
        } else if (commandDuration.equalsIgnoreCase("Longest")) {
            if (mTimeInSec_Audio1 > mTimeInSec_Audio2) {
                mLengthInSec[0] = TimeUnit.MILLISECONDS.toSeconds(mTimeInSec_Audio1);
            } else if (mTimeInSec_Audio2 > mTimeInSec_Audio1) {
                mLengthInSec[0] = TimeUnit.MILLISECONDS.toSeconds(mTimeInSec_Audio2);
            }
        }
        // Called before the dialog, ahead of writing new output into the temp directory.
        AppConstants.DeleteTempFile();
        // Both songs must exist at indexes 0 and 1; save performs no count check here.
        AllDialog.SaveMusicDialog(this,mixSongList.get(0).title, Constant.MIX_AUDIO, "mp3", new OnItemSaveClickListener() {
            @Override
            public void onSaveFile(String FileName, String FileFormat) {
                binding.progressBar.setVisibility(View.VISIBLE);
                // Path resolution runs off the main thread; the results are left in the fields for
                // the subscriber.
                disposable.add(Observable.fromCallable(() -> {
                            filePath1 = FileUtils.getPath(MixAudioEditorActivity.this, Uri.parse(mixSongList.get(0).getUri()));
                            filePath2 = FileUtils.getPath(MixAudioEditorActivity.this, Uri.parse(mixSongList.get(1).getUri()));
                            return false;
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            binding.progressBar.setVisibility(View.GONE);
                            String outputPath = AppConstants.getTemp() + FileName + "mp3";
                            // Each volume is progress × 0.01 × 2, so 50 keeps the level (1.0), 100
                            // doubles it (2.0) and 0 silences it. The two scaled streams are mixed
                            // by amix with the chosen duration, video is dropped and metadata
                            // removed.
                            String[] command = {"-i", filePath1, "-i", filePath2,
                                    "-filter_complex", "[0:0]volume=" + (binding.audio1SeekBar.getProgress() * .01f) * 2.0f
                                    + "[a];[1:0]volume=" + (binding.audio2SeekBar.getProgress() * .01f) * 2.0f
                                    + "[b];[a][b]amix=inputs=2:duration=" + commandDuration, "-vn",
                                    "-map_metadata", "-1", outputPath};
                            Intent intent = new Intent(MixAudioEditorActivity.this, CommandExecutorActivity.class);
                            intent.putExtra("command", command);
                            // commandType MIX_AUDIO marks a mix. SongDuration is the length in seconds
                            // computed above.
                            intent.putExtra("commandType", Constant.MIX_AUDIO);
                            intent.putExtra("OutputPath", outputPath);
                            intent.putExtra("SongDuration", mLengthInSec[0]);
                            startActivity(intent);
                            // Closes the editor so the executor screen takes its place.
                            finish();
                        }, error -> {binding.progressBar.setVisibility(View.GONE); AppConstants.showToast("Something went wrong, Please Try Again.!");}));

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        LinearLayout btnsave = menu.findItem(R.id.menu_Save).getActionView().findViewById(R.id.btn_save);

        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callExecuteMixCommand();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Unlike the merge screen, the home button finishes here without setting a result.
            finish();
        }
        if (id == R.id.menu_creation) {
            Intent intent = new Intent(getApplicationContext(), MyCreationsMusicsActivity.class);
            intent.putExtra("audioCommand", Constant.MIX_AUDIO);
            startActivity(intent);

        }
        if (id == R.id.menu_change) {
            Intent intent = new Intent(getApplicationContext(), PickerMusicActivity.class);
            intent.putExtra("audioCommand", Constant.MIX_AUDIO);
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
        disposable.dispose();
        super.onDestroy();
    }
}

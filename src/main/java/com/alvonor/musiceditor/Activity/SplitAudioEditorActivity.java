/*
 * Lets the user pick a split point in the song passed in the "audio" extra and save it as two
 * files, one before and one after that point. The seek bar writes splitPoint and the label; Save
 * then asks for two names, resolves the file path on an io thread, and builds a single
 * ffmpeg-style argument list with two outputs for CommandExecutorActivity. mSong.duration is
 * treated as milliseconds throughout.
 */
package com.alvonor.musiceditor.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;

import com.alvonor.musiceditor.CallbackListener.OnItemSaveClickListener;
import com.alvonor.musiceditor.CustomClass.SongLoader;
import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.Utility.AllDialog;
import com.alvonor.musiceditor.Utility.AppConstants;
import com.alvonor.musiceditor.Utility.Constant;
import com.alvonor.musiceditor.Utility.FileUtils;
import com.alvonor.musiceditor.Utility.MusicPlayer;
import com.alvonor.musiceditor.databinding.ActivitySplitAudioEditorBinding;
import com.alvonor.musiceditor.model.Song;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SplitAudioEditorActivity extends BaseActivity {

    ActivitySplitAudioEditorBinding binding;
    Song mSong;
    /**
     * Split position in the units the seek bar and getTotalDuration use. It starts at half the
     * song length until the seek bar moves.
     */
    int splitPoint;
    String filePath1;
    MusicPlayer musicPlayer;

    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_split_audio_editor);
    }

    @Override
    public void setToolbar() {
        setToolbarData(true,getString(R.string.split_audio), binding.toolbar);

    }

    @Override
    public void init() {
        mSong = getIntent().getParcelableExtra("audio");
        binding.setModel(mSong);
        // For a 240,000 ms song the default split point is 120,000. The long is narrowed to int.
        splitPoint=(int) (mSong.duration/2);
        musicPlayer=new MusicPlayer(this);
    }

    @Override
    public void setViewListener() {

        binding.audioSplitSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress becomes the split point directly, so the seek bar range must be in the
                // same units as getTotalDuration expects.
                splitPoint=progress;
                @SuppressLint("SetTextI18n") String videoTime = "Split point: "+ AppConstants.getTotalDuration(progress, SplitAudioEditorActivity.this);
                binding.tvSplitPoint.setText(videoTime);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.play.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onClick(View view) {
                // Previews the unedited song.
                musicPlayer.showMusicPlayer(mSong,"",0.0);
            }
        });
    }


    /**
     * Holds the path-lookup subscription, which is disposed in onDestroy.
     */
    CompositeDisposable disposable=new CompositeDisposable();

    @SuppressLint("CheckResult")
    public void callExecuteSplitCommand(){
        final String fileExtn = AppConstants.stripExtension(SongLoader.getPath(mSong));
        // Captured when Save is tapped, so the command uses the split point as it was at that
        // moment.
        String startTime= AppConstants.getTotalDuration(splitPoint,SplitAudioEditorActivity.this);
        long mLengthInSec = TimeUnit.MILLISECONDS.toSeconds(mSong.duration);
        // The dialog returns two names, one for each part.
        AllDialog.SaveSplitMusicDialog(SplitAudioEditorActivity.this, mSong.title, new OnItemSaveClickListener() {
            @Override
            public void onSaveFile(String fileName1, String fileName2) {

                binding.progressBar.setVisibility(View.VISIBLE);
                // Runs on an io thread; the path is passed back through filePath1, and the
                // returned false only signals completion.
                disposable.add(Observable.fromCallable(()->{
                    filePath1 = FileUtils.getPath(SplitAudioEditorActivity.this, Uri.parse(mSong.getUri()));
                    return false;
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result->{
                    binding.progressBar.setVisibility(View.GONE);

                    // fileName1 names the part before the split point.
                    String output = AppConstants.getTemp() + fileName1+fileExtn ;
                    // fileName2 names the part after the split point.
                    String output1 = AppConstants.getTemp() + fileName2+fileExtn;
                    // One input feeds two outputs. Options placed before each output file apply to
                    // that output only: -t startTime keeps everything up to the split, and -ss
                    // startTime starts the second file there. Both parts use codec copy, so
                    // nothing is re-encoded, and both drop video and metadata.
                    String[] cmd = new String[]{"-i", filePath1, "-t",startTime, "-c", "copy", "-vn", "-map_metadata", "-1", output,"-ss", startTime, "-codec", "copy", "-vn", "-map_metadata", "-1", output1};

                    Intent intent = new Intent(SplitAudioEditorActivity.this, CommandExecutorActivity.class);
                    intent.putExtra("command", cmd);
                    // SPLIT_AUDIO marks the split operation, matching the menu intents below.
                    intent.putExtra("commandType", Constant.SPLIT_AUDIO);
                    // Passes half the song length in seconds; for example, a 240 s song gives 120.
                    intent.putExtra("SongDuration", mLengthInSec / 2);
                    intent.putExtra("OutputFilePat1", output);
                    intent.putExtra("OutputFilePat2", output1);
                    startActivity(intent);
                    // The editor closes so that the executor screen replaces it.
                    finish();

                }, error -> {binding.progressBar.setVisibility(View.GONE); AppConstants.showToast("Something went wrong, Please Try Again.!");}));
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        // Save is a custom action view, so its click is wired here.
        LinearLayout btnSave = menu.findItem(R.id.menu_Save).getActionView().findViewById(R.id.btn_save);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callExecuteSplitCommand();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        final int id = item.getItemId();

        // There is no return here; the other id checks cannot match, and super still runs.
        if (id == android.R.id.home) {
            finish();
        }
        if (id == R.id.menu_creation) {
            Intent intent = new Intent(getApplicationContext(), MyCreationsMusicsActivity.class);
            // SPLIT_AUDIO tells the creations list which operation's output it belongs to.
            intent.putExtra("audioCommand", Constant.SPLIT_AUDIO);
            startActivity(intent);
        }
        if (id == R.id.menu_change) {
            Intent intent = new Intent(getApplicationContext(), PickerMusicActivity.class);
            intent.putExtra("audioCommand", Constant.SPLIT_AUDIO);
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
        // Stops a pending path lookup from calling back into a destroyed activity.
        disposable.dispose();
        super.onDestroy();
    }
}

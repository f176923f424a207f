/*
 * Shows a song, previews it through a MusicPlayer helper and, on save, builds a reversal command
 * for CommandExecutorActivity. The play listener uses mSong and musicPlayer, which init sets from
 * the Song extra. Saving collects a file name in a dialog and resolves the content Uri to a file
 * path on an io thread. It then builds the command and output path on the main thread and closes
 * this screen.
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
import com.alvonor.musiceditor.databinding.ActivityReverseAudioEditorBinding;
import com.alvonor.musiceditor.model.Song;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Reverses a song's audio and hands the command to CommandExecutorActivity as commandType
 * REVERSE_AUDIO. Preview goes through the shared MusicPlayer.
 */
public class ReverseAudioEditorActivity extends BaseActivity {

    ActivityReverseAudioEditorBinding binding;
    Song mSong;
    MusicPlayer musicPlayer;

    /**
     * Written by the io-thread lookup and read in the main-thread subscriber that runs after it.
     */
    String filePath1;
    double audioSpeed = 1.2;
    CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(ReverseAudioEditorActivity.this, R.layout.activity_reverse_audio_editor);
    }

    @Override
    public void setToolbar() {
        setToolbarData(true, getString(R.string.reverse_audio), binding.toolbar);
    }

    @Override
    public void init() {

        mSong = getIntent().getParcelableExtra("audio");
        binding.setModel(mSong);

        // One helper for the screen, reused on every tap of play.
        musicPlayer = new MusicPlayer(this);
    }


    @Override
    public void setViewListener() {
        binding.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                musicPlayer.showMusicPlayer(mSong, "", 0.0);
            }
        });
    }

    /**
     * fileExtn is the stripExtension result with no dot added, used as is in the dialog and at the
     * end of the output name. mLengthInSec truncates to whole seconds, so 185999 ms gives 185.
     */
    public void callExecuteReverseCommand() {
        String fileExtn  = AppConstants.stripExtension(SongLoader.getPath(mSong));
        long mLengthInSec = TimeUnit.MILLISECONDS.toSeconds(mSong.duration);

        AllDialog.SaveMusicDialog(this, mSong.title, Constant.REVERSE_AUDIO,fileExtn, new OnItemSaveClickListener() {
            @Override
            public void onSaveFile(String fileName,String songTitle) {
                // Only the side effect on filePath1 matters; the false result is ignored. An
                // exception from getPath lands in the error handler, which shows a toast.
                disposable.add(Observable.fromCallable(() -> {
                    filePath1 = FileUtils.getPath(ReverseAudioEditorActivity.this, Uri.parse(mSong.getUri()));
                    return false;
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((done) -> {
                            binding.progressBar.setVisibility(View.GONE);
                            String OutputPath = AppConstants.getTemp() + fileName+fileExtn;
                            // ffmpeg-style arguments: reverse as the video filter and areverse as
                            // the audio filter, with no video, no metadata, and the result written
                            // to OutputPath in the temp folder.
                            String[] command = new String[]{"-i", filePath1,"-vf","reverse","-af","areverse","-vn", "-map_metadata", "-1", OutputPath};

                            Intent intent = new Intent(ReverseAudioEditorActivity.this, CommandExecutorActivity.class);
                            intent.putExtra("command", command);
                            // REVERSE_AUDIO matches the code given to the save dialog and to the
                            // menu extras.
                            intent.putExtra("commandType", Constant.REVERSE_AUDIO);
                            // The output path and the length in seconds go with the command, and
                            // finish then closes this screen so going back does not return here.
                            intent.putExtra("OutputPath", OutputPath);
                            intent.putExtra("SongDuration", mLengthInSec);
                            startActivity(intent);
                            finish();
                        }, error -> {binding.progressBar.setVisibility(View.GONE); AppConstants.showToast("Something went wrong, Please Try Again.!");}));
            }
        });
    }

    /**
     * The save item has an action view, so the click is set on its inner btn_save instead of going
     * through onOptionsItemSelected.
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
                callExecuteReverseCommand();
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
            intent.putExtra("audioCommand", Constant.REVERSE_AUDIO);
            startActivity(intent);
        }
        if (id == R.id.menu_change) {
            Intent intent = new Intent(getApplicationContext(), PickerMusicActivity.class);
            intent.putExtra("audioCommand", Constant.REVERSE_AUDIO);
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
        // Disposing before super.onDestroy stops a pending lookup from starting the executor or
        // touching the progress bar after the screen is gone.
        disposable.dispose();
        super.onDestroy();
    }
}

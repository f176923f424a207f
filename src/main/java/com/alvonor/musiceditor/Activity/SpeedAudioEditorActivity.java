/*
 * Lets the user choose a playback speed for the song passed in the "audio" extra, preview it, and
 * save a sped-up copy through CommandExecutorActivity. The seek bar progress is an index into
 * seekvalues, and speedofSeekbar keeps audioSpeed and the speed label in step with it. Saving
 * first asks for a file name, resolves the song's file path on an io thread, and then builds an
 * ffmpeg-style atempo argument list on the main thread before handing off and finishing. init
 * reads binding, so setBinding must have run before it.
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
import com.alvonor.musiceditor.databinding.ActivitySpeedAudioEditorBinding;
import com.alvonor.musiceditor.model.Song;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SpeedAudioEditorActivity extends BaseActivity {

    ActivitySpeedAudioEditorBinding binding;
    Song mSong;
    /**
     * Initial speed. init overwrites it from seekvalues at the starting index, which also holds
     * 1.2.
     */
    double audioSpeed=1.2;
    String filePath1;
    MusicPlayer musicPlayer;
    float seekbarvalue=0;
    /**
     * Sixteen speeds from 0.5 to 2.0 in steps of 0.1. Seek bar progress is used directly as the
     * index, so progress must stay within 0..15.
     */
    float seekvalues[]={0.5f,0.6f,0.7f,0.8f,0.9f,1.0f,1.1f,1.2f,1.3f,1.4f,1.5f,1.6f,1.7f,1.8f,1.9f,2.0f};

    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_speed_audio_editor);
    }

    @Override
    public void setToolbar() {
        setToolbarData(true,getString(R.string.speed_editor), binding.toolbar);
    }

    @Override
    public void init() {
        // The song to edit comes from the "audio" parcelable extra and also feeds the layout's
        // data binding.
        mSong = getIntent().getParcelableExtra("audio");
        binding.setModel(mSong);
        musicPlayer=new MusicPlayer(this);
        // length/2-1 puts the thumb at index 7 (1.2). The label and audioSpeed are then set from
        // the same index, which equals the field default.
        binding.audioSpeedSeekBar.setProgress(seekvalues.length/2-1);
        speedofSeekbar(binding.audioSpeedSeekBar.getProgress());
    }

    @SuppressLint("SetTextI18n")
    public void speedofSeekbar(int progress){
        // Progress 0 gives 0.5, and progress 15 gives 2.0.
        audioSpeed = seekvalues[progress];
        // For example, 1.2f is shown as "1.2x".
        binding.tvSpeed.setText(formateDouble(seekvalues[progress])+"x");
    }

    @Override
    public void setViewListener() {
        binding.audioSpeedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for every progress change, so audioSpeed always matches the thumb
                // position.
                speedofSeekbar(progress);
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
                // Previews the song at the currently selected speed, so the user hears the result
                // before saving.
                musicPlayer.showMusicPlayer(mSong,"",audioSpeed);
            }
        });
    }


    /**
     * The Locale.US symbols force a '.' decimal separator, so the label reads "1.2" rather than
     * "1,2" in locales that use a comma. The "0.0" pattern keeps exactly one decimal digit.
     */
    public static String formateDouble(float value) {
        DecimalFormatSymbols dfs = DecimalFormatSymbols.getInstance(Locale.US);
        java.text.DecimalFormat format =  new DecimalFormat("0.0",dfs);
        return format.format(value);
    }



    @SuppressLint("CheckResult")
    public void callExecuteSpeedCommand(){
        // The value returned by stripExtension is appended after the chosen name to build the
        // output path, so the saved file keeps whatever suffix it returns.
        final String fileExtn = AppConstants.stripExtension(SongLoader.getPath(mSong));
        // Converts the duration from milliseconds to whole seconds and truncates the remainder, so
        // 95,800 ms becomes 95.
        long mLengthInSec = TimeUnit.MILLISECONDS.toSeconds(mSong.duration);
        AllDialog.SaveMusicDialog(SpeedAudioEditorActivity.this, mSong.title, Constant.SPEED_EDITOR, fileExtn, new OnItemSaveClickListener() {
            @Override
            public void onSaveFile(String FileNameValue, String FileExtention) {
                binding.progressBar.setVisibility(View.VISIBLE);
                // Path resolution runs on an io thread. The returned false only signals
                // completion; the path itself travels through filePath1, which the main-thread
                // subscriber reads after it has been set.
                disposable.add(Observable.fromCallable(()->{
                    filePath1 = FileUtils.getPath(SpeedAudioEditorActivity.this, Uri.parse(mSong.getUri()));
                    return false;
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result->{
                    binding.progressBar.setVisibility(View.GONE);
                    // The chosen name is placed in the temp folder, for example getTemp() +
                    // "mysong" + fileExtn.
                    String output = AppConstants.getTemp() + FileNameValue + fileExtn;
                    // atempo changes tempo by audioSpeed. -vn drops any video stream, such as
                    // cover art, and -map_metadata -1 strips the source metadata from the output.
                    String[] cmd = new String[]{"-i", filePath1, "-filter:a", "atempo=" + audioSpeed, "-vn", "-map_metadata", "-1", output};
                    Intent intent=new Intent(SpeedAudioEditorActivity.this,CommandExecutorActivity.class);
                    intent.putExtra("command",cmd);
                    // SPEED_EDITOR marks the speed operation, the same value given to the save
                    // dialog and the menu intents.
                    intent.putExtra("commandType",Constant.SPEED_EDITOR);
                    intent.putExtra("OutputPath",output);
                    intent.putExtra("SongDuration",mLengthInSec);
                    startActivity(intent);
                    // The editor closes so that the executor screen replaces it on the back stack.
                    finish();
                }, error -> {binding.progressBar.setVisibility(View.GONE); AppConstants.showToast("Something went wrong, Please Try Again.!");}));
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        // Save is a custom action view, so its click is wired here instead of going through
        // onOptionsItemSelected.
        LinearLayout btnSave = menu.findItem(R.id.menu_Save).getActionView().findViewById(R.id.btn_save);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callExecuteSpeedCommand();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        final int id = item.getItemId();

        // There is no return here; the later id checks cannot match, and control still reaches
        // super.
        if (id == android.R.id.home) {
            finish();
        }

        if (id == R.id.menu_creation) {
            Intent intent = new Intent(getApplicationContext(), MyCreationsMusicsActivity.class);
            // SPEED_EDITOR tells the creations list which operation's output it belongs to.
            intent.putExtra("audioCommand", Constant.SPEED_EDITOR);
            startActivity(intent);
        }
        if (id == R.id.menu_change) {
            Intent intent = new Intent(getApplicationContext(), PickerMusicActivity.class);
            intent.putExtra("audioCommand", Constant.SPEED_EDITOR);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Holds the path-lookup subscription. Disposing it in onDestroy stops the subscriber from
     * touching the views of a destroyed activity.
     */
    CompositeDisposable disposable=new CompositeDisposable();

    @Override
    protected void onDestroy() {
        disposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}

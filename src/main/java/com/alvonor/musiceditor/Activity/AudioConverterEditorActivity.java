/*
 * Converts the chosen song to the output format the user picks and hands the job to
 * CommandExecutorActivity. The song arrives as the "audio" Parcelable extra in init, and the radio
 * group stores the lower-cased label of the checked button in format. Tapping save in the toolbar
 * requires a non-empty format, then opens a naming dialog. Once a name is given, the song's file
 * path is resolved on an IO thread, and an ffmpeg argument array, output path and duration are
 * passed on in an Intent before this screen finishes.
 */
package com.alvonor.musiceditor.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;

import com.alvonor.musiceditor.CallbackListener.OnItemSaveClickListener;
import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.Utility.AllDialog;
import com.alvonor.musiceditor.Utility.AppConstants;
import com.alvonor.musiceditor.Utility.Constant;
import com.alvonor.musiceditor.Utility.FileUtils;
import com.alvonor.musiceditor.Utility.MusicPlayer;
import com.alvonor.musiceditor.databinding.ActivityAudioConverterEditorBinding;
import com.alvonor.musiceditor.model.Song;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AudioConverterEditorActivity extends BaseActivity {
    /**
     * Set in setBinding, which BaseActivity calls before init and setViewListener, so every later
     * step can use it.
     */
    ActivityAudioConverterEditorBinding binding;
    Song mSong;
    /**
     * Empty until a radio button is checked; the save button refuses to continue while it stays
     * empty, and the same text is appended to the output file name.
     */
    String format = "";
    /**
     * Holds the path lookup started on save, so onDestroy can dispose it and its callback never
     * touches views after the screen is gone.
     */
    CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Written on the IO thread by the path lookup and read on the main thread in the subscribe
     * callback, which only runs after the lookup has returned.
     */
    String filePath1;
    MusicPlayer musicPlayer;

    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(AudioConverterEditorActivity.this, R.layout.activity_audio_converter_editor);
    }

    @Override
    public void setToolbar() {
        setToolbarData(true,getString(R.string.audio_converter), binding.toolbar);
    }

    @Override
    public void init() {
        // The song must be sent under the "audio" key; the layout reads it through the binding
        // model.
        mSong = getIntent().getParcelableExtra("audio");
        binding.setModel(mSong);
        musicPlayer = new MusicPlayer(this);
    }

    @Override
    public void setViewListener() {
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The listener only gets an id, so the button is looked up in the group to read its
            // label.
            RadioButton checkRadioButton = group.findViewById(checkedId);
            if(checkRadioButton.isChecked()){
                format = checkRadioButton.getText().toString().toLowerCase();
            }
        });
        // Plays the song with the format chosen so far, which is the empty string before any
        // selection.
        binding.btnplay.setOnClickListener(view -> musicPlayer.showMusicPlayer(mSong, format, 0.0));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        // The save item uses a custom action view, so its click is handled by a listener on the
        // inner layout rather than by onOptionsItemSelected.
        View view = menu.findItem(R.id.menu_Save).getActionView();
        LinearLayout btnSave = view.findViewById(R.id.btn_save);
        btnSave.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(format.isEmpty()){
                    AppConstants.showSnackBar(binding.getRoot(), "Please Select Output format.");
                }else{
                    callExecuteAudioConvertCommand();
                }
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
        if(id == R.id.menu_creation){
            Intent intent = new Intent(getApplicationContext(), MyCreationsMusicsActivity.class);
            // AUDIO_CONVERTER matches the commandType this screen sends to the executor.
            intent.putExtra("audioCommand", Constant.AUDIO_CONVERTER);
            startActivity(intent);
        }
        if(id == R.id.menu_change){
            // Opens the picker with the converter command type so a new song can be chosen for
            // this same tool.
            Intent intent = new Intent(getApplicationContext(), PickerMusicActivity.class);
            intent.putExtra("audioCommand", Constant.AUDIO_CONVERTER);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    public void callExecuteAudioConvertCommand() {
        // mSong.duration is in milliseconds and is truncated to whole seconds; for example 185400
        // ms gives 185. The executor divides progress by this value.
        long mLengthInSec = TimeUnit.MILLISECONDS.toSeconds(mSong.duration);
        AllDialog.SaveMusicDialog(this, mSong.title, Constant.AUDIO_CONVERTER, format, new OnItemSaveClickListener() {
            @Override
            public void onSaveFile(String name, String duration) {
                binding.progressBar.setVisibility(View.VISIBLE);
                // Resolving the content Uri to a file path may touch storage, so it runs on the IO
                // scheduler; the false return is only there because fromCallable needs a value.
                disposable.add(Observable.fromCallable(() -> {
                    filePath1 = FileUtils.getPath(AudioConverterEditorActivity.this, Uri.parse(mSong.getUri()));
                    return false;
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            binding.progressBar.setVisibility(View.GONE);
                            // The name from the dialog and format are joined straight onto the
                            // temp folder path with no separator added here.
                            String OutputFilePath = AppConstants.getTemp() + name + format;
                            // ffmpeg reads filePath1, drops any video stream (-vn), strips all
                            // metadata (-map_metadata -1) and writes to OutputFilePath, choosing
                            // the encoder from that path's extension.
                            String[] commands = new String[]{"-i", filePath1, "-vn", "-map_metadata", "-1", OutputFilePath};
                            Intent intent = new Intent(AudioConverterEditorActivity.this, CommandExecutorActivity.class);
                            intent.putExtra("command", commands);
                            // CommandExecutorActivity reads "OutputPath" and "SongDuration" for
                            // every type except REMOVE_PART. AUDIO_CONVERTER picks the save folder.
                            intent.putExtra("commandType", Constant.AUDIO_CONVERTER);
                            intent.putExtra("OutputPath", OutputFilePath);
                            intent.putExtra("SongDuration", mLengthInSec);
                            startActivity(intent);
                            // Finishing here means back from the executor screen does not return
                            // to this editor.
                            finish();
                        }, error -> {binding.progressBar.setVisibility(View.GONE); AppConstants.showToast("Something went wrong, Please Try Again.!");}));
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancels a path lookup still running, so its callback cannot start the executor after the
        // activity is destroyed.
        disposable.dispose();
        super.onDestroy();
    }
}

/*
 * Converts the video passed in the "video" extra into an audio file of the format chosen with the
 * radio group. The format field starts as mp3 and is changed by the radio listener. On save,
 * AllDialog asks for a name, the video's file path is resolved in the background, and the argument
 * array, output path and duration in seconds are handed to CommandExecutorActivity. Its menu also
 * links to the creations list and the picker, both tagged with VIDEO_TO_AUDIO.
 */
package com.alvonor.musiceditor.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.alvonor.musiceditor.CallbackListener.OnItemSaveClickListener;
import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.Utility.AllDialog;
import com.alvonor.musiceditor.Utility.AppConstants;
import com.alvonor.musiceditor.Utility.Constant;
import com.alvonor.musiceditor.Utility.FileUtils;
import com.alvonor.musiceditor.databinding.ActivityVideoConverterEditorBinding;
import com.alvonor.musiceditor.model.Video;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Extracts audio from a video into the chosen format and hands the command to
 * CommandExecutorActivity with commandType VIDEO_TO_AUDIO.
 */
public class VideoConverterEditorActivity extends BaseActivity {

    ActivityVideoConverterEditorBinding binding;
    Video mVideo;
    /**
     * Filesystem path resolved from the video's content URI during saving; it is read only by the
     * main-thread callback that runs after it is set.
     */
    String filePath1;
    /**
     * Output extension without a dot. It is also passed to the save dialog and appended to the
     * chosen name.
     */
    String format = "mp3";
    CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_converter_editor);
    }

    @Override
    public void setToolbar() {
        setToolbarData(true, getString(R.string.video_to_audio), binding.toolbar);
    }

    @Override
    public void init() {
        mVideo = getIntent().getParcelableExtra("video");
        binding.setModel(mVideo);

    }

    @Override
    public void setViewListener() {
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                RadioButton radioButton = radioGroup.findViewById(checkId);
                if (radioButton.isChecked()) {
                    // The format comes from the button's visible label, lower-cased, so a label
                    // "WAV" yields "wav"; labels must therefore match the extensions wanted.
                    format = radioButton.getText().toString().toLowerCase();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        View item = menu.findItem(R.id.menu_Save).getActionView();
        LinearLayout mBtnSave = item.findViewById(R.id.btn_save);
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callExecuteVideoToAudioConvertCommand();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            this.finish();
        }
        if (id == R.id.menu_creation) {
            Intent intent = new Intent(getApplicationContext(), MyCreationsMusicsActivity.class);
            intent.putExtra("audioCommand", Constant.VIDEO_TO_AUDIO);
            startActivity(intent);
        }
        if (id == R.id.menu_change) {
            Intent intent = new Intent(getApplicationContext(), PickerMusicActivity.class);
            intent.putExtra("audioCommand", Constant.VIDEO_TO_AUDIO);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    public void callExecuteVideoToAudioConvertCommand() {
        // Truncating conversion: a 90500 ms video gives 90 s for SongDuration.
        long mLengthInSec = TimeUnit.MILLISECONDS.toSeconds(mVideo.duration);
        AllDialog.SaveMusicDialog(VideoConverterEditorActivity.this, mVideo.title, Constant.VIDEO_TO_AUDIO, format, new OnItemSaveClickListener() {
            @Override
            public void onSaveFile(String audioName, String message) {
                disposable.add(Observable.fromCallable(() -> {
                            filePath1 = FileUtils.getPath(VideoConverterEditorActivity.this, Uri.parse(mVideo.getUri()));
                            return false;
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            binding.progressBar.setVisibility(View.GONE);
                            // The temp directory, the dialog's name and the format string are
                            // joined as given.
                            String path = AppConstants.getTemp() + audioName + format;
                            // The arguments ask for a 256k audio bitrate, no video stream, and no
                            // metadata copied from the input.
                            final String cmd[] = new String[]{"-i", filePath1, "-ab", "256k", "-vn", "-map_metadata", "-1", path};
                            // The shared static flag is cleared before handing over, so this
                            // conversion is not treated as coming from the browse flow.
                            Constant.IS_FROM_BROWSE = false;
                            Intent intent = new Intent(VideoConverterEditorActivity.this, CommandExecutorActivity.class);
                            intent.putExtra("command", cmd);
                            intent.putExtra("commandType", Constant.VIDEO_TO_AUDIO);
                            intent.putExtra("SongDuration", mLengthInSec);
                            intent.putExtra("OutputPath", path);
                            startActivity(intent);
                            // finish() keeps Back from returning to this editor once the executor
                            // starts.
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
        // Disposing stops a pending path lookup from calling back into this activity after it is
        // destroyed.
        disposable.dispose();
        super.onDestroy();
    }
}

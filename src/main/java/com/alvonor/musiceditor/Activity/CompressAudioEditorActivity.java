/*
 * Lets the user pick channel count, bitrate and sample rate for the song passed in the "audio"
 * extra, then builds the conversion arguments and hands them off. Channel is chosen through a
 * RadioGroup, while bitrate and sample rate each use six buttons whose listeners uncheck one
 * another by hand. The three selections live in string fields that the listeners overwrite and
 * callExecuteCompressAudioCommand reads. Tapping the save action opens a naming dialog; the input
 * path is resolved on an io thread, and the main-thread subscriber launches
 * CommandExecutorActivity and closes this screen.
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
import com.alvonor.musiceditor.CustomClass.SongLoader;
import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.Utility.AllDialog;
import com.alvonor.musiceditor.Utility.AppConstants;
import com.alvonor.musiceditor.Utility.Constant;
import com.alvonor.musiceditor.Utility.FileUtils;
import com.alvonor.musiceditor.Utility.MusicPlayer;
import com.alvonor.musiceditor.databinding.ActivityCompressAudioEditorBinding;
import com.alvonor.musiceditor.model.Song;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Screen that picks channel count, bitrate and sample rate for one song, then passes an
 * ffmpeg-style argument list to CommandExecutorActivity as command type COMPRESS_AUDIO.
 */
public class CompressAudioEditorActivity extends BaseActivity {

    ActivityCompressAudioEditorBinding binding;
    /**
     * Defaults match the first option of each group, so saving without touching any button still
     * yields a complete argument list: mono, "32k", "8000".
     */
    String filePath1, Bitrate = "32k", Channel = "mono";
    String Sample_rate = "8000";
    Song mSong;
    /**
     * Holds the path-resolving subscription so that onDestroy can dispose it.
     */
    CompositeDisposable disposable = new CompositeDisposable();
    MusicPlayer musicPlayer;

    @Override
    public void setBinding() {binding = DataBindingUtil.setContentView(this, R.layout.activity_compress_audio_editor);}

    @Override
    public void setToolbar() {setToolbarData(true, getString(R.string.compress_audio), binding.toolbar);}

    @Override
    public void init() {
        // The parcelable Song is read once here; the player, the save flow and the menu actions
        // all read mSong after this point.
        mSong = getIntent().getParcelableExtra("audio");
        binding.setModel(mSong);
        musicPlayer = new MusicPlayer(CompressAudioEditorActivity.this);
    }

    @Override
    public void setViewListener() {

        // Channel takes the checked button's label in lower case, for example "Stereo" becomes
        // "stereo"; the conversion to "1" or "2" happens only when saving.
        binding.radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            RadioButton checkedRadioButton = radioGroup.findViewById(i);
            if (checkedRadioButton.isChecked()) {
                Channel = checkedRadioButton.getText().toString().toLowerCase();
            }
        });

        // Each bitrate listener unchecks the other five buttons so that only one stays selected;
        // those unchecks fire their own listeners with b false, and those do nothing.
        binding.rb32kbps.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                binding.rb32kbps.setChecked(b);
                binding.rb96kbps.setChecked(false);
                binding.rb128kbps.setChecked(false);
                binding.rb192kbps.setChecked(false);
                binding.rb256kbps.setChecked(false);
                binding.rb320kbps.setChecked(false);
                // The label is lowercased and "bps" is removed, so a label such as "128Kbps"
                // becomes "128k", the form passed after -ab.
                Bitrate = binding.rb32kbps.getText().toString().toLowerCase();
                Bitrate = Bitrate.replace("bps", "").trim();
            }
        });

        binding.rb96kbps.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                binding.rb96kbps.setChecked(b);
                binding.rb32kbps.setChecked(false);
                binding.rb128kbps.setChecked(false);
                binding.rb192kbps.setChecked(false);
                binding.rb256kbps.setChecked(false);
                binding.rb320kbps.setChecked(false);
                Bitrate = binding.rb96kbps.getText().toString().toLowerCase();
                Bitrate = Bitrate.replace("bps", "").trim();
            }
        });

        binding.rb128kbps.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                binding.rb128kbps.setChecked(b);
                binding.rb32kbps.setChecked(false);
                binding.rb96kbps.setChecked(false);
                binding.rb192kbps.setChecked(false);
                binding.rb256kbps.setChecked(false);
                binding.rb320kbps.setChecked(false);
                Bitrate = binding.rb128kbps.getText().toString().toLowerCase();
                Bitrate = Bitrate.replace("bps", "").trim();
            }
        });

        binding.rb192kbps.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                binding.rb192kbps.setChecked(b);
                binding.rb32kbps.setChecked(false);
                binding.rb96kbps.setChecked(false);
                binding.rb128kbps.setChecked(false);
                binding.rb256kbps.setChecked(false);
                binding.rb320kbps.setChecked(false);
                Bitrate = binding.rb192kbps.getText().toString().toLowerCase();
                Bitrate = Bitrate.replace("bps", "").trim();
            }
        });

        binding.rb256kbps.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                binding.rb256kbps.setChecked(b);
                binding.rb32kbps.setChecked(false);
                binding.rb96kbps.setChecked(false);
                binding.rb128kbps.setChecked(false);
                binding.rb192kbps.setChecked(false);
                binding.rb320kbps.setChecked(false);
                Bitrate = binding.rb256kbps.getText().toString().toLowerCase();
                Bitrate = Bitrate.replace("bps", "").trim();
            }
        });

        binding.rb320kbps.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                binding.rb320kbps.setChecked(b);
                binding.rb32kbps.setChecked(false);
                binding.rb96kbps.setChecked(false);
                binding.rb128kbps.setChecked(false);
                binding.rb192kbps.setChecked(false);
                binding.rb256kbps.setChecked(false);
                Bitrate = binding.rb320kbps.getText().toString().toLowerCase();
                Bitrate = Bitrate.replace("bps", "").trim();
            }
        });

        // The sample-rate buttons follow the same pattern of mutual unchecking as the bitrate
        // buttons.
        binding.rb8000Hz.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                binding.rb8000Hz.setChecked(b);
                binding.rb11025Hz.setChecked(false);
                binding.rb22050Hz.setChecked(false);
                binding.rb32000Hz.setChecked(false);
                binding.rb44100Hz.setChecked(false);
                binding.rb48000Hz.setChecked(false);
                // Removing "hz" after lowercasing turns a label such as "44100Hz" into "44100",
                // the value passed after -ar.
                Sample_rate = binding.rb8000Hz.getText().toString().toLowerCase();
                Sample_rate = Sample_rate.replace("hz", "").trim();
            }
        });

        binding.rb11025Hz.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                binding.rb11025Hz.setChecked(b);
                binding.rb8000Hz.setChecked(false);
                binding.rb22050Hz.setChecked(false);
                binding.rb32000Hz.setChecked(false);
                binding.rb44100Hz.setChecked(false);
                binding.rb48000Hz.setChecked(false);
                Sample_rate = binding.rb11025Hz.getText().toString().toLowerCase();
                Sample_rate = Sample_rate.replace("hz", "").trim();
            }
        });

        binding.rb22050Hz.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                binding.rb22050Hz.setChecked(b);
                binding.rb8000Hz.setChecked(false);
                binding.rb11025Hz.setChecked(false);
                binding.rb32000Hz.setChecked(false);
                binding.rb44100Hz.setChecked(false);
                binding.rb48000Hz.setChecked(false);
                Sample_rate = binding.rb22050Hz.getText().toString().toLowerCase();
                Sample_rate = Sample_rate.replace("hz", "").trim();
            }
        });

        binding.rb32000Hz.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                binding.rb32000Hz.setChecked(b);
                binding.rb8000Hz.setChecked(false);
                binding.rb11025Hz.setChecked(false);
                binding.rb22050Hz.setChecked(false);
                binding.rb44100Hz.setChecked(false);
                binding.rb48000Hz.setChecked(false);
                Sample_rate = binding.rb32000Hz.getText().toString().toLowerCase();
                Sample_rate = Sample_rate.replace("hz", "").trim();
            }
        });

        binding.rb44100Hz.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                binding.rb44100Hz.setChecked(b);
                binding.rb8000Hz.setChecked(false);
                binding.rb11025Hz.setChecked(false);
                binding.rb22050Hz.setChecked(false);
                binding.rb32000Hz.setChecked(false);
                binding.rb48000Hz.setChecked(false);
                Sample_rate = binding.rb44100Hz.getText().toString().toLowerCase();
                Sample_rate = Sample_rate.replace("hz", "").trim();
            }
        });

        binding.rb48000Hz.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                binding.rb48000Hz.setChecked(b);
                binding.rb8000Hz.setChecked(false);
                binding.rb11025Hz.setChecked(false);
                binding.rb22050Hz.setChecked(false);
                binding.rb32000Hz.setChecked(false);
                binding.rb44100Hz.setChecked(false);
                Sample_rate = binding.rb48000Hz.getText().toString().toLowerCase();
                Sample_rate = Sample_rate.replace("hz", "").trim();
            }
        });

        // Previews the source song through MusicPlayer, with an empty second argument and 0.0 as
        // the third.
        binding.play.setOnClickListener(view -> musicPlayer.showMusicPlayer(mSong, "", 0.0));
    }

    /**
     * Runs when the save action in the toolbar is tapped. It fixes the channel value, shows the
     * naming dialog, then builds the output path and argument list from the current field values.
     */
    public void callExecuteCompressAudioCommand() {

        // The returned value is appended after the user's chosen name to form the output file
        // name, and it is also passed to the save dialog.
        String extension = AppConstants.stripExtension(SongLoader.getPath(mSong));
        // Channel may already hold "1" from an earlier save attempt
        if (Channel.equals("mono") || Channel.equals("1")) {
            // Any label other than mono maps to "2"; for example, "stereo" becomes "2".
            Channel = "1";
        } else {
            Channel = "2";
        }

        // Converts the duration from milliseconds to whole seconds, truncating; for example,
        // 185400 ms becomes 185. The executor receives this value as SongDuration.
        long mLengthInSec = TimeUnit.MILLISECONDS.toSeconds(mSong.duration);

        AllDialog.SaveMusicDialog(CompressAudioEditorActivity.this, mSong.title, Constant.COMPRESS_AUDIO, extension, new OnItemSaveClickListener() {
            @Override
            public void onSaveFile(String audioName, String message) {

                binding.progressBar.setVisibility(View.VISIBLE);

                // The callable's real work is the side effect of setting filePath1 on the io
                // thread; the subscriber reads it afterwards on the main thread, so filePath1 is
                // set before the command array is built.
                disposable.add(Observable.fromCallable(() -> {
                    boolean status = false;
                    // Resolves the song's content URI to a file path that can be passed after -i.
                    filePath1 = FileUtils.getPath(CompressAudioEditorActivity.this, Uri.parse(mSong.getUri()));
                    return status;
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(complete -> {
                            binding.progressBar.setVisibility(View.GONE);
                            // The output goes into the app's temp directory, named as the user's
                            // chosen name followed by the value computed at the top of the method.
                            String outputPath = AppConstants.getTemp() + audioName + extension;
                            // -ac sets the channel count, -ab the bitrate and -ar the sample rate;
                            // -vn drops any video stream, and -map_metadata -1 strips the source's
                            // metadata.
                            String[] command = new String[]{"-i", filePath1, "-ac", Channel, "-ab", Bitrate, "-ar", Sample_rate, "-vn", "-map_metadata", "-1", outputPath};
                            Intent intent = new Intent(CompressAudioEditorActivity.this, CommandExecutorActivity.class);
                            intent.putExtra("command", command);
                            intent.putExtra("commandType", Constant.COMPRESS_AUDIO);
                            intent.putExtra("OutputPath", outputPath);
                            intent.putExtra("SongDuration", mLengthInSec);
                            startActivity(intent);
                            // Finishing removes this editor from the back stack, so pressing back
                            // from the executor does not return here.
                            finish();
                        }, error -> {binding.progressBar.setVisibility(View.GONE); AppConstants.showToast("Something went wrong, Please Try Again.!");}));
            }
        });
    }

    /**
     * The save item uses a custom action view, and taps on it do not reach onOptionsItemSelected,
     * so the click is wired directly to btn_save.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        MenuItem alertMenuItem = menu.findItem(R.id.menu_Save);
        LinearLayout btnSave = alertMenuItem.getActionView().findViewById(R.id.btn_save);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callExecuteCompressAudioCommand();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {finish();}

        // Opens the creations list, passing COMPRESS_AUDIO as audioCommand.
        if (id == R.id.menu_creation) {
            Intent intent1 = new Intent(getApplicationContext(), MyCreationsMusicsActivity.class);
            intent1.putExtra("audioCommand", Constant.COMPRESS_AUDIO);
            startActivity(intent1);
        }

        // Opens the picker to choose a different song for the same tool; this screen is not
        // finished, so it stays underneath.
        if (id == R.id.menu_change) {
            Intent intent = new Intent(getApplicationContext(), PickerMusicActivity.class);
            intent.putExtra("audioCommand", Constant.COMPRESS_AUDIO);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onDestroy() {
        // Disposing cancels a pending path lookup, so its callback cannot show the progress bar or
        // start the executor after the screen is gone.
        disposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {super.onBackPressed();}
}

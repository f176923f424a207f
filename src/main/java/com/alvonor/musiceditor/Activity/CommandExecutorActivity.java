/*
 * Runs one ffmpeg job while showing progress and, on success, saves the result and opens the
 * creations list. The command array, command type and song length arrive as Intent extras read in
 * init. Types other than REMOVE_PART run a single command. REMOVE_PART chains three commands: the
 * caller's command, a cut of the tail after maxTimeRange, and a join of the two pieces. Progress
 * comes from ffmpeg statistics on its own thread, and the bar is updated on the main thread
 * against a total time set before each run. Back is blocked; the stop button is the way out.
 */
package com.alvonor.musiceditor.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.bumptech.glide.Glide;
import com.alvonor.musiceditor.CallbackListener.OnTwoButtonDialogClick;
import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.Utility.AllDialog;
import com.alvonor.musiceditor.Utility.AppConstants;
import com.alvonor.musiceditor.Utility.Constant;
import com.alvonor.musiceditor.databinding.ActivityCommandExecutorBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import org.apache.commons.io.FilenameUtils;

@SuppressWarnings("ALL")
public class CommandExecutorActivity extends BaseActivity {

    ActivityCommandExecutorBinding binding;
    /**
     * Selects the extras read in init, the single or chained run, and the folder each output is
     * saved to.
     */
    int commandType;
    String OutputFilePath;
    String OutputFilePath1, OutputFilePath2;
    /**
     * Read as ints from the Intent but kept as longs; their difference is taken off the song
     * length to get the expected REMOVE_PART output length.
     */
    long max, min;
    String maxTimeRange,totalDuration;
    /**
     * Whole seconds; multiplied by 1000 for the statistics total, and used as the divisor in
     * getProgress.
     */
    long mLengthInSec;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate already runs init, which starts the command, so the screen is kept on
        // from just after the job begins.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_command_executor);
        // Shows the animated save image while the command runs.
        Glide.with(this).asGif().load(R.raw.save).into(binding.progressGif);
    }

    @Override
    public void setToolbar() {

    }

    @Override
    public void init() {
        String[] command = getIntent().getStringArrayExtra("command");
        commandType = getIntent().getIntExtra("commandType", -1);
        mLengthInSec = getIntent().getLongExtra("SongDuration", -1);
        // The screen aborts only when both the type and the duration are missing; if just one is
        // missing it carries on with -1.
        if (commandType == -1 && mLengthInSec == -1){
            AppConstants.showToast("Something went wrong, Please Try Again.!");
            finish();
            return;
        }

        // REMOVE_PART reads its paths under "OutputFilePath", "OutputFilePath1" and
        // "OutputFilePath2", while other types use "OutputPath". SPLIT_AUDIO uses the exact keys
        // "OutputFilePat1" and "OutputFilePat2", so callers must match these spellings.
        if (commandType == Constant.REMOVE_PART){
            OutputFilePath = getIntent().getStringExtra("OutputFilePath");
            OutputFilePath1 = getIntent().getStringExtra("OutputFilePath1");
            OutputFilePath2 = getIntent().getStringExtra("OutputFilePath2");
            maxTimeRange = getIntent().getStringExtra("maxTimeRange");
            totalDuration = getIntent().getStringExtra("totalDuration");
            min = getIntent().getIntExtra("min", 0);
            max = getIntent().getIntExtra("max", 0);
            // The chained REMOVE_PART flow expects command[1] to be the input path, so the
            // caller's array must start with "-i" and the source file.
            commandExecutorRemoveProgress(command);
        }else {
            OutputFilePath = getIntent().getStringExtra("OutputPath");
            if (commandType == Constant.SPLIT_AUDIO) {
                OutputFilePath1 = getIntent().getStringExtra("OutputFilePat1");
                OutputFilePath2 = getIntent().getStringExtra("OutputFilePat2");
            }
            commandExecutorProgress(command);
        }
    }

    @Override
    public void setViewListener() {
        binding.btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllDialog.ConfirmationDialog(CommandExecutorActivity.this, getResources().getString(R.string.confirmation_msg), new OnTwoButtonDialogClick() {
                    @Override
                    public void onOk() {
                        // Cancels the running ffmpeg job; its subscriber then gets the cancel
                        // return code, while this screen moves on to MainActivity.
                        FFmpeg.cancel();
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        // CLEAR_TOP removes any screens above an existing MainActivity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("audioCommand", commandType);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed with a hint, so the stop button is the only way to leave while the job
        // runs.
        AppConstants.showToast("If you want to exit, Please stop of process.");
    }

    public void commandExecutorProgress(String[] command) {
        // The statistics total is in milliseconds, so seconds are multiplied by 1000; for a 185 s
        // song the total is 185000.
        getProgressPer(mLengthInSec * 1000);
        CompositeDisposable disposable = new CompositeDisposable();
        // FFmpeg.execute blocks until the command ends, so it runs on the IO scheduler and the
        // return code is handled on the main thread.
        disposable.add(Observable.fromCallable(() -> FFmpeg.execute(command))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(returnCode -> {
                    if (returnCode == Config.RETURN_CODE_SUCCESS) {
                        AllDialog.dialogDismiss();
                        AppConstants.showToast("Completed successfully.");
                        // On success the helper's user-file cleanup runs before saving, and
                        // SplashActivity.isRated is set; the REMOVE_PART chain does neither.
                        AppConstants.DeleteUserFile(this);
                        // SPLIT_AUDIO writes two outputs and both are saved; every other type saves
                        // one.
                        if (commandType == Constant.SPLIT_AUDIO){
                            allSave(commandType, OutputFilePath1);
                            allSave(commandType, OutputFilePath2);
                        }else {
                            allSave(commandType, OutputFilePath);
                        }
                        SplashActivity.isRated = true;
                        Intent intent = new Intent(CommandExecutorActivity.this, MyCreationsMusicsActivity.class);
                        intent.putExtra("audioCommand", commandType);
                        startActivity(intent);
                        finish();
                    } else if (returnCode == Config.RETURN_CODE_CANCEL) {
                        AllDialog.dialogDismiss();
                        AppConstants.showToast("Cancel successfully.");
                    } else {
                        AllDialog.dialogDismiss();
                        AppConstants.showToast("Something went wrong, Please Try Again.!");
                        Log.i(Config.TAG, String.format("Command execution failed with rc=%d and the output below.", returnCode));
                        Config.printLastCommandOutput(Log.INFO);
                    }
                }));
    }

    public void commandExecutorRemoveProgress(String[] command) {
        // The expected output is shorter than the song by the removed range; for example
        // mLengthInSec 60 with min 10000 and max 20000 gives 60000 - 10000 = 50000.
        getProgressPer(mLengthInSec * 1000 - (max - min));
        CompositeDisposable disposable = new CompositeDisposable();
        disposable.add(Observable.fromCallable(() -> FFmpeg.execute(command))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(returnCode -> {
                    if (returnCode == Config.RETURN_CODE_SUCCESS) {
                        AllDialog.dialogDismiss();
                        // Second part: from maxTimeRange to the end, then both parts are concatenated
                        String[] command2 = new String[]{"-i", command[1], "-ss", maxTimeRange, "-to", totalDuration, "-c","copy","-vn", "-map_metadata", "-1", OutputFilePath2};
                        CompositeDisposable disposable2 = new CompositeDisposable();
                        disposable2.add(Observable.fromCallable(() -> FFmpeg.execute(command2))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(returnCode2 -> {
                                    if (returnCode2 == Config.RETURN_CODE_SUCCESS) {
                                        AllDialog.dialogDismiss();
                                        // The concat filter joins the first audio stream of each
                                        // input, with n=2 inputs, no video and one audio output,
                                        // into OutputFilePath, so the first command must have
                                        // written OutputFilePath1.
                                        String [] command3 = new String[]{"-i", OutputFilePath1, "-i", OutputFilePath2, "-filter_complex", "[0:0][1:0]concat=n=2:v=0:a=1[out]", "-map","[out]","-vn", "-map_metadata", "-1", OutputFilePath};
                                        CompositeDisposable disposable3 = new CompositeDisposable();
                                        disposable3.add(Observable.fromCallable(() -> FFmpeg.execute(command3))
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(returnCode3 -> {
                                                    if (returnCode3 == Config.RETURN_CODE_SUCCESS) {
                                                        AllDialog.dialogDismiss();
                                                        AppConstants.showToast("Execution completed successfully.");
                                                        // Only the joined file is saved; the two piece files
                                                        // are not passed to allSave.
                                                        allSave(commandType, OutputFilePath);
                                                        Intent intent = new Intent(CommandExecutorActivity.this, MyCreationsMusicsActivity.class);
                                                        intent.putExtra("audioCommand", commandType);
                                                        startActivity(intent);
                                                        finish();
                                                    } else if (returnCode3 == Config.RETURN_CODE_CANCEL) {
                                                        AllDialog.dialogDismiss();
                                                        AppConstants.showToast("Execution Cancel successfully.");
                                                    } else {
                                                        AllDialog.dialogDismiss();
                                                        AppConstants.showToast("Something went wrong, Please Try Again.!");
                                                        Log.i(Config.TAG, String.format("Command execution failed with rc=%d and the output below.", returnCode3));
                                                        Config.printLastCommandOutput(Log.INFO);
                                                    }
                                                }));
                                    } else if (returnCode2 == Config.RETURN_CODE_CANCEL) {
                                        AllDialog.dialogDismiss();
                                        AppConstants.showToast("Execution Cancel successfully.");
                                    } else {
                                        AllDialog.dialogDismiss();
                                        AppConstants.showToast("Something went wrong, Please Try Again.!");
                                        Log.i(Config.TAG, String.format("Command execution failed with rc=%d and the output below.", returnCode2));
                                        Config.printLastCommandOutput(Log.INFO);
                                    }
                                }));
                    } else if (returnCode == Config.RETURN_CODE_CANCEL) {
                        AllDialog.dialogDismiss();
                        AppConstants.showToast("Execution Cancel successfully.");
                    } else {
                        AllDialog.dialogDismiss();
                        AppConstants.showToast("Something went wrong, Please Try Again.!");
                        Log.i(Config.TAG, String.format("Command execution failed with rc=%d and the output below.", returnCode));
                        Config.printLastCommandOutput(Log.INFO);
                    }
                }));
    }

    /**
     * Parses ffmpeg's log text with getProgress to set the bar as a percentage of mLengthInSec.
     */
    public void enableLogCallback() {
        Config.enableLogCallback(new LogCallback() {

            public void apply(LogMessage message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        long progress = getProgress(message.getText());
                        AppConstants.showLog("currentTime -> " + progress + "s" + " % -> " + progress);
                        binding.cmdProgress.setProgress((int) progress);
                        // The secondary bar runs 8 points ahead of the main progress.
                        binding.cmdProgress.setSecondaryProgress((int) progress + 8);
                        binding.txtProgressValue.setText(progress + "%");

                    }
                });
            }
        });
    }

    /**
     * Returns 0 unless the message contains "speed" and the pattern's first group parses as
     * hours:minutes:seconds; for example "00:01:30" is 90 s, which over a 180 s song gives 50. Any
     * parse error, or a zero length, is caught and leaves 0.
     */
    final long getProgress(String msg) {
        long percentage = 0;
        if (msg.contains("speed")) {
            try {
                Matcher matcher = Constant.pattern.matcher(msg);
                matcher.find();
                String tempTime = matcher.group(1);
                AppConstants.showLog("getProgress: tempTime " + tempTime);
                String strArray[] = tempTime.split(":");
                long currentTime = TimeUnit.HOURS.toSeconds(Long.parseLong(strArray[0])) +
                        TimeUnit.MINUTES.toSeconds(Long.parseLong(strArray[1])) + Long.parseLong(strArray[2]);
                percentage = (currentTime * 100) / mLengthInSec;
                AppConstants.showLog("currentTime -> " + currentTime + "s" + " % -> " + percentage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return percentage;
    }

    public void getProgressPer(final long totalTime) {
        try {
            // Clears the previous run's statistics so old times do not drive the new bar.
            Config.resetStatistics();
            // Each call installs a new callback in place of the last one, so the totals for
            // chained commands all use the total set here.
            Config.enableStatisticsCallback(new StatisticsCallback() {
                public void apply(Statistics newStatistics) {
                    // ffmpeg reports from its own thread; the views are updated on the main thread.
                    runOnUiThread(() -> {
                    if (newStatistics != null) {
                        long timeInMilliseconds = newStatistics.getTime();
                        Log.i("TAG", "apply: " + newStatistics.getBitrate());
                        Log.i("TAG", "apply: " + newStatistics.getSize());
                        // Reports with no time yet are skipped, so the bar stays where it was.
                        if (timeInMilliseconds > 0) {
                            // The result is a percentage rounded half-up to zero
                            // decimals. For example, 1000 of 3000 ms gives 33.33, which rounds to
                            // 33. A zero total is replaced by 1 to avoid division by zero.
                            int completePercentage = new BigDecimal(timeInMilliseconds).multiply(new BigDecimal(100L)).divide(new BigDecimal(totalTime != 0L ? totalTime : 1L), 0, RoundingMode.HALF_UP).intValueExact();
                            binding.cmdProgress.setProgress(completePercentage);
                            binding.cmdProgress.setSecondaryProgress(completePercentage + 8);
                            // Only the text is capped at 100; the bar values above were already
                            // set from the uncapped number.
                            completePercentage = completePercentage > 100 ? 100 : completePercentage;
                            binding.txtProgressValue.setText(completePercentage + "%");
                            Log.e("FormateString", completePercentage + "");
                        }
                    }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void allSave(int commandType,String outputFilePath) {

        // The folder comes from the command type, so every output of one job goes to the same
        // folder.
        String newName = AppConstants.getFolderName(commandType);
        // Only the file name is passed on; for example "/x/temp/song.mp3" becomes "song.mp3".
        String audio = FilenameUtils.getName(outputFilePath);
        // Android 10 (Q) and above use SaveFile; older versions use the other save helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            AppConstants.SaveFile(audio, newName);
        }else {
            AppConstants.saveAudioFileBELOW28(audio, newName);
        }
    }
}

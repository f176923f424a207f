/*
 * Lets the user prune and reorder a list of songs and then join them end to end into one audio
 * file by building ffmpeg concat arguments for CommandExecutorActivity. init reads the list from
 * the intent, switches between the list and an empty placeholder, and wires the adapter with
 * callbacks for removing, dragging and reordering rows. An ItemTouchHelper built on
 * ItemMoveCallback carries out the drags. Save needs at least two songs. It asks for a file name,
 * resolves each song's path and sums the durations on an IO thread, then builds the command on the
 * main thread, starts the executor and closes this screen.
 */
package com.alvonor.musiceditor.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alvonor.musiceditor.Adapter.MergeSongAdapter;
import com.alvonor.musiceditor.CallbackListener.OnDragCallbackListener;
import com.alvonor.musiceditor.CallbackListener.OnItemSaveClickListener;
import com.alvonor.musiceditor.CallbackListener.RecycleViewCallBackListener;
import com.alvonor.musiceditor.CallbackListener.StartDragListener;
import com.alvonor.musiceditor.CustomClass.ItemMoveCallback;
import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.Utility.AllDialog;
import com.alvonor.musiceditor.Utility.AppConstants;
import com.alvonor.musiceditor.Utility.Constant;
import com.alvonor.musiceditor.Utility.FileUtils;
import com.alvonor.musiceditor.databinding.ActivityMergeAudioEditorBinding;
import com.alvonor.musiceditor.model.Song;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MergeAudioEditorActivity extends BaseActivity {

    ActivityMergeAudioEditorBinding binding;
    List<Song> mergeSongList;
    MergeSongAdapter songAdapter;
    /**
     * filePath1 holds the path resolved for the current song in the loop; fileSize holds the
     * "n=<count>" option for the concat filter.
     */
    String filePath1, fileSize;
    ItemTouchHelper touchHelper;
    /**
     * Both strings grow inside the background loop and are read when the command is assembled.
     */
    String inputArgs = "", inputIndex = "";
    /**
     * Total length in whole seconds, summed per song and passed on as SongDuration.
     */
    long mLengthInSec = 0;
    /**
     * Holds the background work so that onDestroy can dispose it and its result callback no longer
     * runs.
     */
    CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_merge_audio_editor);
    }

    @Override
    public void setToolbar() {
        setToolbarData(true, getString(R.string.merge_audio), binding.toolbar);
    }

    @Override
    public void init() {
        // The rest of the class calls size() on this list directly, so the "songList" extra must
        // be present.
        mergeSongList = this.getIntent().getParcelableArrayListExtra("songList");
        emptyLayout();
        setRecyclerView();
        fileSize = "n=" + mergeSongList.size();
    }

    @Override
    public void setViewListener() {

    }

    public void setRecyclerView() {
        binding.rvMergeSong.setHasFixedSize(true);
        binding.rvMergeSong.setLayoutManager(new LinearLayoutManager(this));

        songAdapter = new MergeSongAdapter(this, mergeSongList, new RecycleViewCallBackListener() {
            @Override
            public void onItemClicked(int id, int position) {
                // Only the btnCheck button removes a row. Notifying the range from that position
                // onward rebinds the rows that moved up, and emptyLayout shows the placeholder
                // once the last song is gone.
                if (id == R.id.btnCheck) {
                    mergeSongList.remove(position);
                    songAdapter.notifyItemRemoved(position);
                    songAdapter.notifyItemRangeChanged(position, mergeSongList.size());
                    emptyLayout();
                }
            }

            @Override
            public void onItemCheck(int id) {

            }
        }, new StartDragListener() {
            @Override
            public void requestDrag(RecyclerView.ViewHolder viewHolder) {
                // touchHelper is assigned further down, but a drag can only be requested after the
                // view is set up.
                touchHelper.startDrag(viewHolder);
            }
        }, new OnDragCallbackListener() {
            @Override
            public void OnDrag(int nPosition, int cPosition) {
                // If a preview is playing, it is stopped, the affected rows are redrawn and the
                // selection is cleared. For example, with selected 2, cPosition 2 and nPosition 3,
                // the refreshed row is 3, where the playing song moved; with selected 5, it is 2.
                if (songAdapter.getMediaPlayer() != null) {
                    int position = songAdapter.getSelectedItem() == cPosition ? nPosition : cPosition;
                    songAdapter.clearMediaPlayer();
                    int selectedPos = songAdapter.getSelectedItem();
                    songAdapter.notifyItemChanged(position);
                    songAdapter.notifyItemChanged(selectedPos);
                    songAdapter.setSelectedItem(-1);
                }
            }
        });

        // The callback wraps the adapter so that touch moves reach it as item moves.
        ItemMoveCallback callback = new ItemMoveCallback(songAdapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(binding.rvMergeSong);
        binding.rvMergeSong.setAdapter(songAdapter);

    }


    public void emptyLayout() {
        if (mergeSongList.size() > 0) {
            binding.noData.noData.setVisibility(View.GONE);
            binding.rvMergeSong.setVisibility(View.VISIBLE);
        } else {
            binding.noData.noData.setVisibility(View.VISIBLE);
            // The GIF is loaded only when the list is empty.
            Glide.with(this).asGif().load(R.raw.no_music).into(binding.noData.noDataGif);
            binding.rvMergeSong.setVisibility(View.GONE);
        }
    }

    public void callExecuteMergeCommand() {
        // the concat input count must match the songs still in the list
        fileSize = "n=" + mergeSongList.size();
        // The first song's title is the default name; the save guard ensures the list has at least
        // two entries here.
        AllDialog.SaveMusicDialog(this,mergeSongList.get(0).title, Constant.MERGE_AUDIO, "mp3", new OnItemSaveClickListener() {
            @Override
            public void onSaveFile(String FileName, String FileFormat) {
                binding.progressBar.setVisibility(View.VISIBLE);
                disposable.add(Observable.fromCallable(() -> {
                            for (int i = 0; i < mergeSongList.size(); i++) {
                                filePath1 = FileUtils.getPath(MergeAudioEditorActivity.this, Uri.parse(mergeSongList.get(i).getUri()));
                                // Durations are in milliseconds and are cut to whole seconds per
                                // song before summing, so 90,500 ms and 60,700 ms add up to 90 +
                                // 60 = 150.
                                mLengthInSec += TimeUnit.MILLISECONDS.toSeconds(mergeSongList.get(i).duration);
                                // Each path sits between markers, so a path with spaces stays one
                                // argument after the split.
                                inputArgs += "-i" + "%music%" + filePath1 + "%music%";
                                // Picks stream 0 of each input in list order, e.g.
                                // "[0:0][1:0][2:0]" for three songs.
                                inputIndex += "[" + i + ":0]";
                            }
                            // The subscriber ignores the Boolean; the work is the field updates
                            // above.
                            return false;
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            binding.progressBar.setVisibility(View.GONE);
                            String outputPath = AppConstants.getTemp() + FileName + "mp3";
                            // arguments are joined with a %music% marker and split into the command array
                            String finalCommand = inputArgs + "-filter_complex" + "%music%" + inputIndex + "concat=" + fileSize + ":v=0:a=1[out]" + "%music%"
                                    + "-map" + "%music%" + "[out]" + "%music%"
                                    + "-vn" + "%music%" + "-map_metadata" + "%music%" + "-1" + "%music%" + outputPath;

                            // For two songs this yields -i p0 -i p1 -filter_complex
                            // [0:0][1:0]concat=n=2:v=0:a=1[out] -map [out] -vn -map_metadata -1
                            // outputPath: one audio-only output with no video and metadata
                            // removed.
                            String[] command = finalCommand.split("%music%");
                            Intent intent = new Intent(MergeAudioEditorActivity.this, CommandExecutorActivity.class);
                            intent.putExtra("command", command);
                            // commandType MERGE_AUDIO marks a merge for CommandExecutorActivity.
                            // SongDuration is the summed length in seconds.
                            intent.putExtra("commandType", Constant.MERGE_AUDIO);
                            intent.putExtra("OutputPath", outputPath);
                            intent.putExtra("SongDuration", mLengthInSec);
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
                // Merging needs two or more songs; with fewer, only a snackbar is shown.
                if (mergeSongList.size() == 1 || mergeSongList.size() <= 0) {
                    AppConstants.showSnackBar(binding.getRoot(), getString(R.string.merge_audio_warning_msg));
                } else {
                    callExecuteMergeCommand();
                }
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            setResult(RESULT_OK);
            finish();
        }
        if (id == R.id.menu_creation) {
            Intent intent = new Intent(getApplicationContext(), MyCreationsMusicsActivity.class);
            intent.putExtra("audioCommand", Constant.MERGE_AUDIO);
            startActivity(intent);

        }
        if (id == R.id.menu_change) {
            // Stops the preview before the picker opens.
            songAdapter.clearMediaPlayer();
            Intent intent = new Intent(getApplicationContext(), PickerMusicActivity.class);
            intent.putExtra("audioCommand", Constant.MERGE_AUDIO);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Stops playback before leaving and reports RESULT_OK to the caller.
        songAdapter.clearMediaPlayer();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposes pending path resolution before the activity goes away.
        disposable.dispose();
        super.onDestroy();
    }
}

/*
 * Shows the app's saved results as a horizontal strip of thirteen folders, one per editing
 * command, above a list of songs. audioCommand holds the selected folder. Tapping a folder sets
 * it, and loadSongs refills songList from the device's music, keeping only files under that
 * folder, or under the app's whole Music folder when audioCommand is 0. The song adapter holds
 * songList itself and the list is refilled in place, so notifyDataSetChanged is enough to show a
 * new selection.
 */
package com.alvonor.musiceditor.Activity;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.alvonor.musiceditor.Adapter.CreationFolderAdapter;
import com.alvonor.musiceditor.Adapter.CreationMusicAdapter;
import com.alvonor.musiceditor.CallbackListener.OnTwoButtonDialogClick;
import com.alvonor.musiceditor.CallbackListener.RecycleViewCallBackListener;
import com.alvonor.musiceditor.CustomClass.SongLoader;
import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.Utility.AllDialog;
import com.alvonor.musiceditor.Utility.AppConstants;
import com.alvonor.musiceditor.Utility.MusicPlayer;
import com.alvonor.musiceditor.databinding.ActivityMycreationsMusicsBinding;
import com.alvonor.musiceditor.model.CreationFolderModel;
import com.alvonor.musiceditor.model.Song;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Saved results, one folder per command. "audioCommand" selects the folder shown first; without
 * it every creation is listed.
 */
public class MyCreationsMusicsActivity extends BaseActivity {

    ActivityMycreationsMusicsBinding binding;
    MusicPlayer musicPlayer;
    CreationMusicAdapter songAdapter;
    List<Song> songList = new ArrayList<>();
    /**
     * Command number of the selected folder (1-13), or 0 for all creations.
     */
    int audioCommand;

    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mycreations_musics);
    }

    @Override
    public void setToolbar() {
        setToolbarData(true, getString(R.string.my_creations), binding.toolbar);
    }

    @Override
    public void init() {
        audioCommand = getIntent().getIntExtra("audioCommand", 0);
        musicPlayer = new MusicPlayer(this);

        List<CreationFolderModel> folderList = new ArrayList<>();
        // Position i-1 in the strip is command i, so getFolderName(1..13) names the folders in
        // command order.
        for (int i = 1; i <= 13; i++) {
            folderList.add(new CreationFolderModel(AppConstants.getFolderName(i), R.drawable.default_music_cover));
        }
        binding.rvFolder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvFolder.setAdapter(new CreationFolderAdapter(this, folderList, audioCommand, new RecycleViewCallBackListener() {
            @Override
            public void onItemClicked(int view, int position) {
                // Turns the zero-based position back into the 1-based command number, so the third
                // folder becomes command 3.
                audioCommand = position + 1;
                loadSongs();
            }

            @Override
            public void onItemCheck(int position) {
            }
        }));
        if (audioCommand > 0) {
            // Brings the preselected folder into view. With 0 no folder is selected and the strip
            // stays at its start.
            binding.rvFolder.scrollToPosition(audioCommand - 1);
        }

        binding.rvSong.setLayoutManager(new LinearLayoutManager(this));
        songAdapter = new CreationMusicAdapter(this, songList, new RecycleViewCallBackListener() {
            @Override
            public void onItemClicked(int view, int position) {
                // view is the id of the clicked child, so one callback serves both the options
                // button and the row.
                Song song = songList.get(position);
                if (view == R.id.btnOption) {
                    AllDialog.BootomsheetOptionMenu(MyCreationsMusicsActivity.this, song, new OnTwoButtonDialogClick() {
                        @Override
                        public void onOk() {
                            // Reloads after the bottom sheet's action so the list matches the
                            // files on the device.
                            loadSongs();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else if (view == R.id.rlmain) {
                    musicPlayer.showMusicPlayer(song, "", 0.0);
                }
            }

            @Override
            public void onItemCheck(int position) {
            }
        });
        binding.rvSong.setAdapter(songAdapter);
        loadSongs();
    }

    @Override
    public void setViewListener() {
    }

    /**
     * Lists the songs under the selected folder, or under the app's Music folder (the parent of
     * every creations folder) when none is selected.
     */
    public void loadSongs() {
        // With 0 the parent of folder 1's path is taken. That is the app folder holding every
        // creations folder, so the filter below lets all of them through, subfolders included.
        String folder = audioCommand > 0 ? AppConstants.getFolderNamePath(audioCommand)
                : new File(AppConstants.getFolderNamePath(1)).getParent();
        songList.clear();
        // Only songs that MediaStore marks as music are seen, so a creation appears once it has
        // been added to or scanned into MediaStore.
        for (Song song : SongLoader.getAllSongs(this)) {
            // The trailing separator keeps out a sibling folder whose name only begins with the
            // same text: a file in "Trim Audio Old" does not pass for "Trim Audio".
            if (SongLoader.getPath(song).startsWith(folder + File.separator)) {
                songList.add(song);
            }
        }
        songAdapter.notifyDataSetChanged();

        // An empty list swaps the song list for the no-data view and its animated picture.
        if (songList.size() > 0) {
            binding.noData.noData.setVisibility(View.GONE);
            binding.rvSong.setVisibility(View.VISIBLE);
        } else {
            binding.noData.noData.setVisibility(View.VISIBLE);
            Glide.with(this).asGif().load(R.raw.no_music).into(binding.noData.noDataGif);
            binding.rvSong.setVisibility(View.GONE);
        }
    }
}

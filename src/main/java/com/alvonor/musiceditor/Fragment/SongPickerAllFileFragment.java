/*
 * Lists the device's songs from SongLoader and hands the chosen song or songs to an editor
 * activity picked by the command code given to newInstance. For single-file commands, tapping a
 * row starts the matching editor with that song and finishes the host activity. For merge and mix,
 * the options menu adds a Next action whose label tracks the checked count, and it sends the
 * selected songs as a list. The adapter owns preview playback, so the back key and list navigation
 * stop it first.
 */
package com.alvonor.musiceditor.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.material.textview.MaterialTextView;
import com.alvonor.musiceditor.Activity.AudioConverterEditorActivity;
import com.alvonor.musiceditor.Activity.CompressAudioEditorActivity;
import com.alvonor.musiceditor.Activity.MergeAudioEditorActivity;
import com.alvonor.musiceditor.Activity.MixAudioEditorActivity;
import com.alvonor.musiceditor.Activity.MuteAudioPartEditorActivity;
import com.alvonor.musiceditor.Activity.RemoveAudioPartEditorActivity;
import com.alvonor.musiceditor.Activity.ReverseAudioEditorActivity;
import com.alvonor.musiceditor.Activity.SpeedAudioEditorActivity;
import com.alvonor.musiceditor.Activity.SplitAudioEditorActivity;
import com.alvonor.musiceditor.Activity.TagAudioEditorActivity;
import com.alvonor.musiceditor.Activity.TrimAudioEditorActivity;
import com.alvonor.musiceditor.Activity.VolumeBoosterEditorActivity;
import com.alvonor.musiceditor.Adapter.AllSongAdapter;
import com.alvonor.musiceditor.CallbackListener.RecycleViewCallBackListener;
import com.alvonor.musiceditor.CustomClass.SongLoader;
import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.Utility.AppConstants;
import com.alvonor.musiceditor.Utility.Constant;
import com.alvonor.musiceditor.databinding.FragmentSongPickerAllFileBinding;
import com.alvonor.musiceditor.model.Song;

import java.util.ArrayList;
import java.util.List;

public class SongPickerAllFileFragment extends BaseFragmentBinding {
    FragmentSongPickerAllFileBinding binding;
    /**
     * Adapter positions index into this list, so navigationCall and getMergeListSong look songs up
     * by position here.
     */
    List<Song> allSong = new ArrayList<>();
    /**
     * Read from the arguments in setBinding and left at 0 when there are none; it picks the editor
     * on tap and whether the Next action is shown.
     */
    private int audioCommandType;
    AllSongAdapter songAdapter;
    /**
     * onItemCheck writes the running selection count into this label.
     */
    MaterialTextView txtCount;

    /**
     * The code is stored under "audioCommand", the same key setBinding reads back, and fragment
     * arguments survive recreation of the fragment.
     */
    public static SongPickerAllFileFragment newInstance(int audioCommandType) {
        Bundle args = new Bundle();
        args.putInt("audioCommand", audioCommandType);
        SongPickerAllFileFragment fragment = new SongPickerAllFileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the merge and mix Next action
        // cannot appear.
        setHasOptionsMenu(true);
    }


    @Override
    protected View getViewBinding() {
        return binding.getRoot();
    }

    @Override
    protected void setBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because the fragment manager adds the view that onCreateView
        // returns to the container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_song_picker_all_file, container, false);
        if (getArguments() != null) {
            audioCommandType = getArguments().getInt("audioCommand");
        }
    }

    @Override
    protected void setToolbar() {

    }


    @Override
    protected void init() {
        // The order SongLoader returns sets the positions the adapter callbacks report back.
        allSong.addAll(SongLoader.getAllSongs(getActivity()));
        // With no songs, the adapter is never created and songAdapter stays null. musicPlayerStop
        // and the Next button check for that.
        if (allSong.size() > 0) {
            binding.noData.noData.setVisibility(View.GONE);
            binding.rvAllSong.setVisibility(View.VISIBLE);
            setRecyclerView();
        } else {
            binding.noData.noData.setVisibility(View.VISIBLE);
            // Glide plays the animated no-music resource in the empty-state view.
            Glide.with(getActivity()).asGif().load(R.raw.no_music).into(binding.noData.noDataGif);
            binding.rvAllSong.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setViewListener() {
        // The root must be focusable and hold focus, or its key listener never receives the back
        // key.
        binding.getRoot().setFocusableInTouchMode(true);
        binding.getRoot().requestFocus();
        binding.getRoot().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The event's action is not checked, so the first back event (the key down) stops
                // playback and finishes the host activity, and returning true consumes it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    musicPlayerStop();
                    getActivity().finish();
                    return true;
                }
                return false;
            }
        });
    }


    public void setRecyclerView() {
        binding.rvAllSong.setHasFixedSize(true);
        binding.rvAllSong.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the command code and reports two events: onItemClicked for a tapped row
        // and onItemCheck with the current number of checked rows.
        songAdapter = new AllSongAdapter(getActivity(), allSong, audioCommandType, new RecycleViewCallBackListener() {
            @Override
            public void onItemClicked(int type, int position) {
                // Maps each single-file command code to its editor; merge, mix or any other code
                // falls through and a tap does nothing here, since those commands go through Next.
                if (Constant.TRIM_AUDIO == audioCommandType) {
                    navigationCall(position, TrimAudioEditorActivity.class);
                } else if (Constant.AUDIO_CONVERTER == audioCommandType) {
                    navigationCall(position, AudioConverterEditorActivity.class);
                } else if (Constant.COMPRESS_AUDIO == audioCommandType) {
                    navigationCall(position, CompressAudioEditorActivity.class);
                } else if (Constant.TAG_EDITOR == audioCommandType) {
                    navigationCall(position, TagAudioEditorActivity.class);
                } else if (Constant.SPLIT_AUDIO == audioCommandType) {
                    navigationCall(position, SplitAudioEditorActivity.class);
                } else if (Constant.REVERSE_AUDIO == audioCommandType) {
                    navigationCall(position, ReverseAudioEditorActivity.class);
                } else if (Constant.SPEED_EDITOR == audioCommandType) {
                    navigationCall(position, SpeedAudioEditorActivity.class);
                } else if (Constant.REMOVE_PART == audioCommandType) {
                    navigationCall(position, RemoveAudioPartEditorActivity.class);
                } else if (Constant.MUTE_PART == audioCommandType) {
                    navigationCall(position, MuteAudioPartEditorActivity.class);
                } else if (Constant.VOLUME_BOOSTER == audioCommandType) {
                    navigationCall(position, VolumeBoosterEditorActivity.class);
                }
            }

            @Override
            public void onItemCheck(int size) {
                // For example, 0 checked shows "Next" and 3 checked shows "Next (3)".
                if (size == 0) {
                    txtCount.setText("Next");
                } else {
                    txtCount.setText("Next" + " (" + size + ")");
                }
            }
        });
        binding.rvAllSong.setAdapter(songAdapter);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {

        // Only merge (MERGE_AUDIO) and mix (MIX_AUDIO) get the Next action, and txtCount is
        // assigned only here.
        if (Constant.MERGE_AUDIO == audioCommandType || Constant.MIX_AUDIO == audioCommandType) {
            menuInflater.inflate(R.menu.next_menu, menu);

            // The item uses a custom action view, so clicks are caught by the inner btn_next
            // layout and not by onOptionsItemSelected.
            MenuItem actionItem = menu.findItem(R.id.menu_next);
            View actionView = actionItem.getActionView();
            LinearLayout btnNext = actionView.findViewById(R.id.btn_next);
            txtCount = actionView.findViewById(R.id.txtNextCount);

            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // songAdapter is null when the device had no songs, so this branch also covers
                    // the empty list.
                    if (songAdapter == null || songAdapter.getFinalSelectedList().size() <= 0) {
                        AppConstants.showSnackBar(binding.getRoot(), getString(R.string.no_audio_selected));
                    } else if (songAdapter.getFinalSelectedList().size() == 1) {
                        if (Constant.MERGE_AUDIO == audioCommandType) {
                            AppConstants.showSnackBar(binding.getRoot(), getString(R.string.merge_audio_warning_msg));
                        }
                        if (Constant.MIX_AUDIO == audioCommandType) {
                            AppConstants.showSnackBar(binding.getRoot(), getString(R.string.mix_audio_warning_msg1));
                        }

                    } else {
                        // Two or more selected songs go on to the merge or mix editor.
                        if (Constant.MERGE_AUDIO == audioCommandType) {
                            navigationCallWithList(MergeAudioEditorActivity.class);
                        } else if (Constant.MIX_AUDIO == audioCommandType) {
                            navigationCallWithList(MixAudioEditorActivity.class);
                        }
                    }
                }
            });
        }
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves menu item selection unhandled here; the Next action works through
        // its own click listener.
        return false;
    }

    /**
     * Sends the song at the given position under "audio" to the editor. CLEAR_TOP removes any
     * activities above an existing instance of that editor in the task, and the host activity is
     * then finished.
     */
    public void navigationCall(int position, Class<?> name) {
        Intent intent = new Intent(getActivity(), name);
        intent.putExtra("audio", allSong.get(position));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Stops preview playback, then starts the editor for result with request code 2. For mix the
     * host finishes at once; for merge it stays until onActivityResult sees RESULT_OK for code 2.
     */
    public void navigationCallWithList(Class<?> name) {
        songAdapter.clearMediaPlayer();
        Intent intent = new Intent(getActivity(), name);
        // The cast holds because getMergeListSong builds an ArrayList.
        intent.putParcelableArrayListExtra("songList", (ArrayList<? extends Parcelable>) getMergeListSong());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 2);
        if (Constant.MIX_AUDIO == audioCommandType) {
            getActivity().finish();
        }
    }

    public List<Song> getMergeListSong() {
        // collect the songs selected in the adapter
        List<Song> listSong = new ArrayList<>();
        // The adapter returns positions in allSong; for example, a selection of [0, 2] yields the
        // songs at positions 0 and 2 in that order.
        for (int i : songAdapter.getFinalSelectedList()) {
            listSong.add(allSong.get(i));
        }
        return listSong;
    }


    /**
     * The null check covers the empty-list case, where no adapter was ever created.
     */
    public void musicPlayerStop() {
        if (songAdapter != null) {
            songAdapter.clearMediaPlayer();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Code 2 matches navigationCallWithList, so an OK result from the merge editor also
            // closes this picker's host activity.
            if (requestCode == 2) {
                getActivity().finish();
            }
        }
    }
}

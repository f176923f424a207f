/*
 * A button releases the host activity's media player and opens the system picker. onActivityResult
 * then takes persistable access to each returned URI, resolves a file path with FileUtils on an IO
 * thread, and builds Song models. It opens the matching editor on the main thread and finishes the
 * host activity. The Songpath and Songuri fields carry the single-file result from the background
 * step to the main-thread step, and the disposable tracks this work until onDestroy clears it.
 */
package com.alvonor.musiceditor.Fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.documentfile.provider.DocumentFile;

import com.alvonor.musiceditor.Activity.AudioConverterEditorActivity;
import com.alvonor.musiceditor.Activity.CompressAudioEditorActivity;
import com.alvonor.musiceditor.Activity.MergeAudioEditorActivity;
import com.alvonor.musiceditor.Activity.MixAudioEditorActivity;
import com.alvonor.musiceditor.Activity.MuteAudioPartEditorActivity;
import com.alvonor.musiceditor.Activity.PickerMusicActivity;
import com.alvonor.musiceditor.Activity.RemoveAudioPartEditorActivity;
import com.alvonor.musiceditor.Activity.ReverseAudioEditorActivity;
import com.alvonor.musiceditor.Activity.SpeedAudioEditorActivity;
import com.alvonor.musiceditor.Activity.SplitAudioEditorActivity;
import com.alvonor.musiceditor.Activity.TagAudioEditorActivity;
import com.alvonor.musiceditor.Activity.TrimAudioEditorActivity;
import com.alvonor.musiceditor.Activity.VolumeBoosterEditorActivity;
import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.Utility.AppConstants;
import com.alvonor.musiceditor.Utility.Constant;
import com.alvonor.musiceditor.Utility.FileUtils;
import com.alvonor.musiceditor.databinding.FragmentSongPickerBrowserBinding;
import com.alvonor.musiceditor.model.Song;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks audio through the system document picker: one file for single-file commands, several for
 * merge (MERGE_AUDIO) and mix (MIX_AUDIO).
 */
public class SongPickerBrowserFragment extends BaseFragmentBinding {
    FragmentSongPickerBrowserBinding binding;
    private int audioCommandType;
    /**
     * Holds each path lookup started from onActivityResult so onDestroy can drop any that are
     * still running.
     */
    CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Written by the background callable and read by the subscriber; observeOn delivers the
     * completion only after the callable returns, so the read sees the written path.
     */
    String Songpath;
    Uri Songuri;

    public static SongPickerBrowserFragment newInstance(int audioCommandType) {
        Bundle args = new Bundle();
        args.putInt("audioCommand", audioCommandType);
        SongPickerBrowserFragment fragment = new SongPickerBrowserFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }


    @Override
    protected View getViewBinding() {
        return binding.getRoot();
    }

    @Override
    protected void setBinding(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_song_picker_browser, container, false);
        if (getArguments() != null) {
            // Stays 0 when no arguments are given; it decides single or multiple selection and
            // which editor opens.
            audioCommandType = getArguments().getInt("audioCommand");
        }
    }

    @Override
    protected void setToolbar() {

    }


    @Override
    protected void init() {

    }

    @Override
    protected void setViewListener() {
        binding.btnBrowser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context is cast to PickerMusicActivity, so this fragment must be hosted by that
                // activity. Its player is stopped, released and set to null before the picker
                // opens.
                if (((PickerMusicActivity) context).mediaPlayer != null) {
                    ((PickerMusicActivity) context).mediaPlayer.stop();
                    ((PickerMusicActivity) context).mediaPlayer.release();
                    ((PickerMusicActivity) context).mediaPlayer = null;
                }
                OpenFile();
            }
        });
    }

    /*Open a file from android default file picker*/
    private void OpenFile() {
        String[] mimeTypes = {"audio/mpeg", "audio/wav", "audio/aac", "audio/x-wav"};
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            // Multiple selection is enabled only for merge and mix.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getAllowMultipleSelection());
            // The persistable-grant flag lets onActivityResult keep access to the picked URIs
            // after the app restarts.
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("audio/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // BROWSER_FILE_SINGLE means single file and BROWSER_FILE_MULTIPLE means multiple, and
        // onActivityResult branches on these codes.
        int requestCode = getAllowMultipleSelection() ? Constant.BROWSER_FILE_MULTIPLE : Constant.BROWSER_FILE_SINGLE;
        // The request code tells onActivityResult whether to read a single URI from getData or a
        // list from getClipData.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.pick_file)), requestCode);
    }

    /*User can select multiple file only for merging and mixing audio file */
    public boolean getAllowMultipleSelection() {
        return (Constant.MERGE_AUDIO == audioCommandType || Constant.MIX_AUDIO == audioCommandType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == Constant.BROWSER_FILE_SINGLE) {
                Songuri = data.getData();
                if (Songuri == null) return;
                // Only the read and write grant bits of the returned intent are kept; for example,
                // a read-only grant yields just FLAG_GRANT_READ_URI_PERMISSION, and only that
                // access is persisted.
                int flags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                getActivity().getContentResolver().takePersistableUriPermission(Songuri, flags);

                //Fetch path file and other related feature
                disposable.add(
                        Observable
                                .fromCallable(() -> {
                                    // The path lookup runs on the IO scheduler; the returned false
                                    // is a placeholder, and only completion matters to the
                                    // subscriber.
                                    Songpath = FileUtils.getPath(context, Songuri);
                                    return false;
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(value -> {
                                    // This runs on the main thread and builds the Song from the
                                    // resolved path, the URI string, the document's display name
                                    // and its duration; unlike the multiple-file path, no size is
                                    // set.
                                    DocumentFile documentFile = DocumentFile.fromSingleUri(context, Songuri);
                                    Song songModel = new Song();
                                    songModel.setPath(Songpath);
                                    songModel.setUri(Songuri.toString());
                                    songModel.setTitle(documentFile.getName());
                                    songModel.setDuration(AppConstants.getDurationFile(context, Songuri.toString()));
                                    // Same code-to-editor mapping as the song list; merge and mix
                                    // never get here because they always use the multiple request
                                    // code.
                                    if (Constant.TRIM_AUDIO == audioCommandType) {
                                        navigationCall(songModel, TrimAudioEditorActivity.class);
                                    } else if (Constant.AUDIO_CONVERTER == audioCommandType) {
                                        navigationCall(songModel, AudioConverterEditorActivity.class);
                                    } else if (Constant.COMPRESS_AUDIO == audioCommandType) {
                                        navigationCall(songModel, CompressAudioEditorActivity.class);
                                    } else if (Constant.TAG_EDITOR == audioCommandType) {
                                        navigationCall(songModel, TagAudioEditorActivity.class);
                                    } else if (Constant.SPLIT_AUDIO == audioCommandType) {
                                        navigationCall(songModel, SplitAudioEditorActivity.class);
                                    } else if (Constant.REVERSE_AUDIO == audioCommandType) {
                                        navigationCall(songModel, ReverseAudioEditorActivity.class);
                                    } else if (Constant.SPEED_EDITOR == audioCommandType) {
                                        navigationCall(songModel, SpeedAudioEditorActivity.class);
                                    } else if (Constant.REMOVE_PART == audioCommandType) {
                                        navigationCall(songModel, RemoveAudioPartEditorActivity.class);
                                    } else if (Constant.MUTE_PART == audioCommandType) {
                                        navigationCall(songModel, MuteAudioPartEditorActivity.class);
                                    } else if (Constant.VOLUME_BOOSTER == audioCommandType) {
                                        navigationCall(songModel, VolumeBoosterEditorActivity.class);
                                    }

                                }, error -> AppConstants.showToast("Something went wrong, Please Try Again.!")));
                // Returning keeps the single-file result from also reaching the multiple-file
                // check below.
                return;
            }

            if (requestCode == Constant.BROWSER_FILE_MULTIPLE) {

                List<Song> songList = new ArrayList<>();
                ClipData clipData = data.getClipData();
                // A single pick in multi-select mode comes back through getData with no ClipData, or
                // as a ClipData of one item. For merge and mix it is treated as too few files.
                if (clipData == null || clipData.getItemCount() < 2) {
                    if (Constant.MERGE_AUDIO == audioCommandType) {
                        AppConstants.showToast(getString(R.string.merge_audio_warning_msg));
                    }
                    if (Constant.MIX_AUDIO == audioCommandType) {
                        AppConstants.showToast(getString(R.string.mix_audio_warning_msg1));
                    }
                    return;
                }
                // Mix accepts exactly two files and merge accepts two or more; for example, three
                // files for mix show the mix warning and stop, while three for merge go on.
                if (clipData.getItemCount() > 2 && Constant.MIX_AUDIO == audioCommandType) {
                    AppConstants.showToast(getString(R.string.mix_audio_warning_msg));
                    return;
                }


                //Fetch path file and other related feature
                disposable.add(
                        Observable
                                .fromCallable(() -> {
                                    // Each clip item is handled on the IO thread; items with a
                                    // null URI are skipped, so songList can be shorter than the
                                    // item count.
                                    for (int i = 0; i < clipData.getItemCount(); i++) {
                                        Uri songUri = clipData.getItemAt(i).getUri();
                                        if (songUri != null) {
                                            // The grant flags come from the outer result intent
                                            // and are the same for every item.
                                            int flag = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                            context.getContentResolver().takePersistableUriPermission(songUri, flag);
                                            String songPath = FileUtils.getPath(context, songUri);
                                            DocumentFile documentFile = DocumentFile.fromSingleUri(context, songUri);
                                            Song songModel = new Song();
                                            songModel.setPath(songPath);
                                            songModel.setUri(songUri.toString());
                                            songModel.setTitle(documentFile.getName());
                                            songModel.setSize(documentFile.length());
                                            songModel.setDuration(AppConstants.getDurationFile(context, songUri.toString()));
                                            // songList is filled on the IO thread and read by the
                                            // subscriber only after the callable completes.
                                            songList.add(songModel);
                                        }
                                    }
                                    return false;
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(value -> {
                                    // Runs on the main thread once every item has been processed.
                                    if (Constant.MERGE_AUDIO == audioCommandType) {
                                        navigationCallWithList(MergeAudioEditorActivity.class, songList);
                                    } else if (Constant.MIX_AUDIO == audioCommandType) {
                                        navigationCallWithList(MixAudioEditorActivity.class, songList);
                                    }


                                }, error -> AppConstants.showToast("Something went wrong, Please Try Again.!")));
            }
        }
    }


    @Override
    public void onDestroy() {
        // A lookup still running when the screen goes is dropped, not delivered to it.
        disposable.clear();
        super.onDestroy();
    }

    /**
     * Unlike the song list, no CLEAR_TOP flag is added; the editor starts and the host activity is
     * finished.
     */
    public void navigationCall(Song song, Class<?> name) {
        Intent intent = new Intent(getActivity(), name);
        intent.putExtra("audio", song);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * The cast holds because songList is built as an ArrayList. The editor is started without a
     * result, so the host finishes for both merge and mix.
     */
    public void navigationCallWithList(Class<?> name, List<Song> list) {
        Intent intent = new Intent(getActivity(), name);
        intent.putParcelableArrayListExtra("songList", (ArrayList<? extends Parcelable>) list);
        startActivity(intent);
        getActivity().finish();
    }
}

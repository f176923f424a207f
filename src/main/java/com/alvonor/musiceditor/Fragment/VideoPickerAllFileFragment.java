/*
 * Shows every video that VideoLoader returns in a vertical list, or an animated placeholder when
 * there are none, and sends the tapped video either to the player or to the converter editor.
 * setBinding inflates the layout and reads the "audioCommand" argument, and getViewBinding returns
 * the root of that same binding, so setBinding must run before getViewBinding. init fills
 * allVideos and then picks the list or the placeholder. setRecyclerView gives the adapter that
 * same list, so the positions reported by its click callback index directly into allVideos.
 */
package com.alvonor.musiceditor.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.alvonor.musiceditor.Activity.VideoConverterEditorActivity;
import com.alvonor.musiceditor.Activity.VideoPlayerActivity;
import com.alvonor.musiceditor.Adapter.AllVideoAdapter;
import com.alvonor.musiceditor.CallbackListener.RecycleViewCallBackListener;
import com.alvonor.musiceditor.CustomClass.VideoLoader;
import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.databinding.FragmentVideoPickerAllFileBinding;
import com.alvonor.musiceditor.model.Video;

import java.util.ArrayList;
import java.util.List;

public class VideoPickerAllFileFragment extends BaseFragmentBinding {

    FragmentVideoPickerAllFileBinding binding;

    /**
     * Copied from the "audioCommand" argument in setBinding, and left at 0 when the fragment was
     * created without arguments.
     */
    private int audioCommandType;



    /**
     * Shared with the adapter as the same object, so each position the adapter reports refers to
     * an entry of this list.
     */
    List<Video> allVideos = new ArrayList<>();
    AllVideoAdapter videoAdapter;

    /**
     * Stores the command under "audioCommand", the key that setBinding reads back. Creating the
     * fragment without this factory leaves audioCommandType at 0.
     */
    @NonNull
    public static VideoPickerAllFileFragment newInstance(int audioCommand) {
        Bundle args = new Bundle();
        args.putInt("audioCommand", audioCommand);
        VideoPickerAllFileFragment videoPickerAllFileFragment = new VideoPickerAllFileFragment();
        videoPickerAllFileFragment.setArguments(args);
        return videoPickerAllFileFragment;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }


    @Override
    protected View getViewBinding() {
        return binding.getRoot();
    }

    @Override
    protected void setBinding(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_picker_all_file, container, false);
        if (getArguments() != null) {
            audioCommandType = getArguments().getInt("audioCommand");
        }

    }

    @Override
    protected void init() {

        // Appends rather than replaces, so running init twice on one instance would list every
        // video twice.
        allVideos.addAll(VideoLoader.getAllVideo(getActivity()));

        // An empty result hides the list and shows the no-data view, and setRecyclerView is
        // skipped, so videoAdapter stays null in that case.
        if (allVideos.size() > 0){
            binding.noData.noData.setVisibility(View.GONE);
            binding.rvAllVideo.setVisibility(View.VISIBLE);
            setRecyclerView();
        }
        else {
            binding.noData.noData.setVisibility(View.VISIBLE);
            // Glide plays the raw resource as an animated GIF in the placeholder's image view.
            Glide.with(getActivity())
                    .asGif()
                    .load(R.raw.no_music)
                    .into(binding.noData.noDataGif);
            binding.rvAllVideo.setVisibility(View.GONE);

        }



    }

    @Override
    protected void setViewListener() {

    }

    @Override
    protected void setToolbar() {

    }

    public void setRecyclerView() {

        binding.rvAllVideo.setHasFixedSize(true);
        binding.rvAllVideo.setLayoutManager(new LinearLayoutManager(getActivity()));
        videoAdapter = new AllVideoAdapter(getActivity(), allVideos, new RecycleViewCallBackListener() {
            @Override
            public void onItemClicked(int viewId, int position) {

                // Only the play button opens the player. Every other view id reported for a row
                // opens the converter editor.
                if (viewId == R.id.btnVplay) {

                    Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                    intent.putExtra("video", allVideos.get(position));
                    startActivity(intent);
                }
                else{
                    Intent intent = new Intent(getActivity(), VideoConverterEditorActivity.class);
                    intent.putExtra("video", allVideos.get(position));
                    startActivity(intent);
                    // Finishing the host activity takes the picker off the back stack, so Back
                    // from the editor does not return here.
                    getActivity().finish();
                }
            }

            @Override
            public void onItemCheck(int position) {

            }
        });

        binding.rvAllVideo.setAdapter(videoAdapter);

    }



}

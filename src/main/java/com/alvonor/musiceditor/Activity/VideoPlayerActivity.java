/*
 * Plays the video passed in the "video" extra in a VideoView with a MediaController and keeps the
 * screen on. The player is set up and started in onStart and stopped in onStop, so returning to
 * the foreground reloads the URI and starts again.
 */
package com.alvonor.musiceditor.Activity;

import android.net.Uri;
import android.os.Build;
import android.view.WindowManager;
import android.widget.MediaController;

import androidx.databinding.DataBindingUtil;

import com.alvonor.musiceditor.CustomClass.VideoLoader;
import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.databinding.ActivityVideoPlayerBinding;
import com.alvonor.musiceditor.model.Video;

public class VideoPlayerActivity extends BaseActivity {

    ActivityVideoPlayerBinding binding;
    Video video;

    @Override
    protected void onStart() {
        super.onStart();
        initializePlayer();
        binding.videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From N onward, a paused activity can still be visible in multi-window mode, so playback
        // keeps running there and is stopped only in onStop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            binding.videoView.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        releasePlayer();
    }

    @Override
    public void init() {
        MediaController mediaController = new MediaController(this);
        mediaController.setMediaPlayer(binding.videoView);
        binding.videoView.setMediaController(mediaController);
    }

    @Override
    public void setViewListener() {

    }

    private void initializePlayer() {
        // The extra is re-read on every start, after setToolbar has already read it once.
        video = getIntent().getParcelableExtra("video");
        Uri uri = Uri.parse(VideoLoader.getPath(video));
        binding.videoView.setVideoURI(uri);
    }

    private void releasePlayer() {
        binding.videoView.stopPlayback();
    }


    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_player);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void setToolbar() {
        // setToolbar can run before onStart has called initializePlayer, so the title reads the
        // extra itself when video is still null.
        if (video == null)
            video = getIntent().getParcelableExtra("video");

        setToolbarData(true, video.title, binding.toolbar);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}

package com.alvonor.musiceditor.Activity;

import android.media.MediaPlayer;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alvonor.musiceditor.Adapter.ViewPagerAdapter;
import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.databinding.ActivityPickerMusicBinding;

/**
 * Song picker with "All" and "Browse" tabs for the "audioCommand" extra. Its mediaPlayer is the
 * preview player the song list and the browse tab share.
 */
public class PickerMusicActivity extends BaseActivity {

    ActivityPickerMusicBinding binding;
    public MediaPlayer mediaPlayer;

    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_picker_music);
    }

    @Override
    public void setToolbar() {
        setToolbarData(true, getString(R.string.select_song), binding.toolbar);
    }

    @Override
    public void init() {
        int audioCommand = getIntent().getIntExtra("audioCommand", 0);
        binding.viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, audioCommand));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void setViewListener() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Covers back, opening an editor and leaving the app: a preview never outlives the screen.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}

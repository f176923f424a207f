/*
 * Shows the video picker tabs through ViewPagerAdapter, which is given the command number that the
 * picked video is for.
 */
package com.alvonor.musiceditor.Activity;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alvonor.musiceditor.Adapter.ViewPagerAdapter;
import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.databinding.ActivityPickerVideoBinding;
import com.alvonor.musiceditor.Utility.Constant;

/**
 * Video picker; command VIDEO_TO_AUDIO makes ViewPagerAdapter serve the video tabs.
 */
public class PickerVideoActivity extends BaseActivity {

    ActivityPickerVideoBinding binding;

    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_picker_video);
    }

    @Override
    public void setToolbar() {
        setToolbarData(true, getString(R.string.select_video), binding.toolbar);
    }

    @Override
    public void init() {
        // Without an "audioCommand" extra the command is VIDEO_TO_AUDIO, so a launch without it
        // still gets the video tabs.
        int audioCommand = getIntent().getIntExtra("audioCommand", Constant.VIDEO_TO_AUDIO);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab is resumed; the other
        // tab stays started.
        binding.viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, audioCommand));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void setViewListener() {
    }
}

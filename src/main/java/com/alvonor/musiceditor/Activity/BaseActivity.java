/*
 * Base for the app's screens: onCreate runs four hooks that each subclass supplies, in a fixed
 * order, and offers two helpers that install a custom toolbar. setBinding comes first because the
 * other hooks use the inflated binding; init runs before setViewListener so listeners see the data
 * init loaded.
 */
package com.alvonor.musiceditor.Activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.Utility.AppConstants;
import com.alvonor.musiceditor.databinding.ToolbarBinding;

public abstract class BaseActivity extends AppCompatActivity {

    public abstract void setBinding();
    public abstract void setToolbar();
    public abstract void init();
    public abstract void setViewListener();

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the toolbar up arrow through onBackPressed, so a subclass that blocks back also
        // blocks the arrow.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBinding();
        setToolbar();
        init();
        setViewListener();
    }

    public void setToolbarData(boolean backIconvisibility, String title, ToolbarBinding binding) {
        // Any failure, such as a missing action bar, is caught and printed, leaving the screen
        // without the toolbar setup.
        try {
            setSupportActionBar(binding.toolbar);
            if (backIconvisibility) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                binding.toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
            }
            getSupportActionBar().setElevation(0);
            binding.tvToolbarTitle.setText(title);
            // The built-in title is hidden because the title is shown in the layout's own text
            // view.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the other overload but without a back arrow, and the title is parsed as HTML before
     * display.
     */
    public void setToolbarData(String title, ToolbarBinding binding) {
        try {
            setSupportActionBar(binding.toolbar);
            getSupportActionBar().setElevation(0);
            binding.tvToolbarTitle.setText(AppConstants.fromHtml(title));
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

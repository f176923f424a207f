/*
 * Screen that inflates its layout through data binding and closes when the close image is tapped.
 * The binding is kept in a field so the listener hook can reach the close image.
 */
package com.alvonor.musiceditor.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.databinding.ActivityProMusicEditorBinding;

public class ProMusicEditorActivity extends BaseActivity {
    ActivityProMusicEditorBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(ProMusicEditorActivity.this, R.layout.activity_pro_music_editor);
    }

    @Override
    public void setToolbar() {

    }

    @Override
    public void init() {

    }

    @Override
    public void setViewListener() {

        // Uses binding, which stays null until setBinding has run; finish ends the activity with
        // no other cleanup.
        binding.imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

/*
 * Shows the home screen's tool buttons. Each tool button stores its command constant in
 * TaskCommand, then calls a permission-gated method that clears temp files and opens the audio or
 * video picker with that constant as audioCommand. When storage permission is missing,
 * EasyPermissions requests it under a per-flow request code, and @AfterPermissionGranted re-runs
 * the same method once the grant arrives. A permanent denial sends the user to app settings, and
 * on return a toast shows whether access is now held. The first back press shows a rating dialog
 * instead of leaving.
 */
package com.alvonor.musiceditor.Activity;

import android.content.Intent;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.Utility.AppConstants;
import com.alvonor.musiceditor.Utility.AppPref;
import com.alvonor.musiceditor.Utility.Constant;
import com.alvonor.musiceditor.databinding.ActivityMainBinding;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    ActivityMainBinding binding;
    private static final String TAG = "MainActivity";
    /**
     * Keeps the last tapped tool's constant, so a method re-run after a permission grant still
     * opens the picker for that tool.
     */
    int TaskCommand;
    /**
     * Both storage permissions must be held; hasStoragePermission checks the whole array, and
     * every request asks for both.
     */
    String[] permissions = new String[]{

            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    @Override
    public void setBinding() {binding = DataBindingUtil.setContentView(this, R.layout.activity_main);}

    @Override
    public void setToolbar() {setToolbarData("<font color='#1d73df'>&#160;&#160;Music</font><font color='#17183a'>&#160;Editor</font>", binding.toolbar);}

    @Override
    public void init() {
    }

    @Override
    public void setViewListener() {
        // The constant must be set before the call, because AudioCommandTask reads TaskCommand to
        // fill the picker's extra.
        binding.btnTrimAudio.setOnClickListener(view -> {
            TaskCommand = Constant.TRIM_AUDIO;
            AudioCommandTask();
        });

        binding.btnMergeAudio.setOnClickListener(view -> {
            TaskCommand = Constant.MERGE_AUDIO;
            AudioCommandTask();
        });

        binding.btnAudioConverter.setOnClickListener(view -> {
            TaskCommand = Constant.AUDIO_CONVERTER;
            AudioCommandTask();
        });

        // Only the video-to-audio tool goes through the video picker and its own request code.
        binding.btnVideoToAudio.setOnClickListener(view -> {
            TaskCommand = Constant.VIDEO_TO_AUDIO;
            VideoCommandTask();
        });

        binding.btnMixAudio.setOnClickListener(view -> {
            TaskCommand = Constant.MIX_AUDIO;
            AudioCommandTask();
        });

        binding.btnCompressAudio.setOnClickListener(view -> {
            TaskCommand = Constant.COMPRESS_AUDIO;
            AudioCommandTask();
        });

        binding.btnTagEditor.setOnClickListener(view -> {
            TaskCommand = Constant.TAG_EDITOR;
            AudioCommandTask();
        });

        binding.btnSplitAudio.setOnClickListener(view -> {
            TaskCommand = Constant.SPLIT_AUDIO;
            AudioCommandTask();
        });

        binding.btnReverseAudio.setOnClickListener(view -> {
            TaskCommand = Constant.REVERSE_AUDIO;
            AudioCommandTask();
        });

        binding.btnSpeedEditor.setOnClickListener(view -> {
            TaskCommand = Constant.SPEED_EDITOR;
            AudioCommandTask();
        });

        binding.btnRemovePart.setOnClickListener(view -> {
            TaskCommand = Constant.REMOVE_PART;
            AudioCommandTask();
        });

        binding.btnMutePart.setOnClickListener(view -> {
            TaskCommand = Constant.MUTE_PART;
            AudioCommandTask();
        });

        binding.btnVolumeBooster.setOnClickListener(view -> {
            TaskCommand = Constant.VOLUME_BOOSTER;
            AudioCommandTask();
        });

        binding.btnMyCreation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {MyCreationNavigationTask();}
        });
    }

    /**
     * EasyPermissions calls this method again once request RC_AUDIO_PERM is granted, so the picker
     * opens without a second tap.
     */
    @AfterPermissionGranted(Constant.RC_AUDIO_PERM)
    public void AudioCommandTask() {
        if (hasStoragePermission()) {
            // Temp files are cleared only once permission is confirmed, just before the picker
            // opens.
            AppConstants.DeleteTempFile();
            Intent intent = new Intent(getApplicationContext(), PickerMusicActivity.class);
            intent.putExtra("audioCommand", TaskCommand);
            startActivity(intent);
        } else {EasyPermissions.requestPermissions(this, getString(R.string.rationale_storage),
                Constant.RC_AUDIO_PERM, permissions);}
    }

    @AfterPermissionGranted(Constant.RC_VIDEO_PERM)
    public void VideoCommandTask() {
        // Unlike the audio path, this clears temp files before the permission check, so they are
        // removed even when a request dialog is shown.
        AppConstants.DeleteTempFile();
        if (hasStoragePermission()) {
            Intent intent = new Intent(getApplicationContext(), PickerVideoActivity.class);
            intent.putExtra("audioCommand", TaskCommand);
            startActivity(intent);
        } else {EasyPermissions.requestPermissions(this, getString(R.string.rationale_storage),
                Constant.RC_VIDEO_PERM, permissions); }
    }

    /**
     * Uses its own request code, so a grant re-runs only this method and not the picker flows.
     */
    @AfterPermissionGranted(Constant.RC_MYCREATION_PERM)
    public void MyCreationNavigationTask() {
        if (hasStoragePermission()) {
            startActivity(new Intent(getApplicationContext(), MyCreationsMusicsActivity.class));
        } else {checkStoragePermission();}
    }

    private boolean hasStoragePermission() {return EasyPermissions.hasPermissions(this, permissions);}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call the granted or denied callbacks and
        // re-invoke the matching @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void checkStoragePermission() {
        EasyPermissions.requestPermissions(this, getString(R.string.rationale_storage), Constant.RC_MYCREATION_PERM,
                permissions);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        Log.d(TAG, "onPermissionsGranted:" + requestCode + ":" + list.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        Log.d(TAG, "onPermissionsDenied:" + requestCode + ":" + list.size());

        // When the user has blocked further prompts, only the system settings screen can grant
        // access; the settings dialog's result comes back through onActivityResult.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this)
                    .build()
                    .show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from settings, the toast reports yes or no depending on whether both
        // permissions are now held.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            String yes = getString(R.string.yes);
            String no = getString(R.string.no);
            AppConstants.showToast(getString(R.string.returned_from_app_settings,
                    hasStoragePermission() ? yes : no));
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        Log.d(TAG, "onRationaleAccepted:" + requestCode);
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        Log.d(TAG, "onRationaleDenied:" + requestCode);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        MenuItem alertMenuItem = menu.findItem(R.id.menu_pro);
        LinearLayout btnPro = alertMenuItem.getActionView().findViewById(R.id.btn_pro);
        // The pro item uses a custom action view, so its tap is handled here rather than in
        // onOptionsItemSelected.
        btnPro.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ProMusicEditorActivity.class);
                startActivity(intent);
            }
        });
        // Returning true without calling super makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {finish();}

        if (id == R.id.menu_Privacy) {AppConstants.openUrl(MainActivity.this, AppConstants.PRIVACY_POLICY_URL);}

        if (id == R.id.menu_terms) {AppConstants.openUrl(MainActivity.this, AppConstants.TERMS_OF_SERVICE_URL);}

        if (id == R.id.menu_share) {AppConstants.shareApp(MainActivity.this);}

        if (id == R.id.menu_rate) {AppConstants.showDialog(MainActivity.this);}
        return true;
    }

    @Override
    public void onBackPressed() {
        // Exits normally once the rate preference or SplashActivity.isRated is set. Otherwise it
        // sets the preference before showing the rating dialog, so the next back press leaves when
        // isRateUS reads that preference back.
        if (AppPref.isRateUS(MainActivity.this) || SplashActivity.isRated) {super.onBackPressed();}
        else {
            SplashActivity.isRated = false;
            AppPref.setRateUs(MainActivity.this, true);
            AppConstants.showDialog(MainActivity.this);
        }
    }
}

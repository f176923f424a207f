/*
 * Lets the user edit an audio file's title, artist, album, composer, year, disc, track and cover
 * image. init resolves the song's file path off the main thread, then fills the disc and track
 * fields from the file's own metadata and loads a thumbnail. The cover listeners and
 * onActivityResult keep three shared fields (checkImage, imageUri, imagePath) that decide which of
 * three argument layouts the save step builds. Saving first asks for a name through AllDialog,
 * then resolves the paths again in the background before launching CommandExecutorActivity.
 */
package com.alvonor.musiceditor.Activity;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Size;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alvonor.musiceditor.CallbackListener.OnItemSaveClickListener;
import com.alvonor.musiceditor.CustomClass.SongLoader;
import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.Utility.AllDialog;
import com.alvonor.musiceditor.Utility.AppConstants;
import com.alvonor.musiceditor.Utility.Constant;
import com.alvonor.musiceditor.Utility.FileUtils;
import com.alvonor.musiceditor.databinding.ActivityTagAudioEditorBinding;
import com.alvonor.musiceditor.model.Song;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Edits an audio file's tags. It builds an argument array (inputs, metadata pairs, output path)
 * and hands it to CommandExecutorActivity with commandType TAG_EDITOR.
 */
public class TagAudioEditorActivity extends BaseActivity {

    ActivityTagAudioEditorBinding binding;
    Song mSong;
    /**
     * Filesystem path resolved from the song's content URI; it is written by the background
     * callables in both init and the save flow.
     */
    String filePath1;
    /**
     * Image picked in onActivityResult; it is cleared to null when the user deletes the cover.
     */
    Uri imageUri;
    /**
     * Filesystem path of imageUri, filled only during saving. It stays empty when no image was
     * picked or the cover was deleted.
     */
    String imagePath = "";
    /**
     * False until the user deletes the cover or picks a new one; while false, the save command
     * leaves the existing streams untouched.
     */
    boolean checkImage = false;
    CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tag_audio_editor);
    }

    @Override
    public void setToolbar() {
        setToolbarData(true, getString(R.string.tag_editor), binding.toolbar);
    }

    @Override
    public void init() {
        // Relies on binding already being set by setBinding, because the model is bound straight
        // into the layout.
        mSong = getIntent().getParcelableExtra("audio");
        binding.setModel(mSong);
        binding.progressBar.setVisibility(View.VISIBLE);

        // Resolving the path can be slow, so it runs on the io scheduler; the result value is
        // ignored and only the side effects on filePath1 and mSong matter.
        disposable.add(Observable.fromCallable(() -> {
                    filePath1 = FileUtils.getPath(TagAudioEditorActivity.this, Uri.parse(mSong.getUri()));
                    mSong.setPath(filePath1);
                    return false;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    binding.progressBar.setVisibility(View.GONE);
                    if (String.valueOf(mSong.trackNumber) != null) {
                        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
                        // On Q and later the metadata is read through a file descriptor opened on
                        // the content URI; older versions pass the resolved path directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ParcelFileDescriptor descriptor = getContentResolver().openFileDescriptor(Uri.parse(mSong.getUri()), "r");
                            metadataRetriever.setDataSource(descriptor.getFileDescriptor());
                            // Exceptions thrown here or by setDataSource inside this success
                            // lambda are routed by RxJava to the error consumer, which hides the
                            // progress bar and shows the toast.
                            descriptor.close();
                        } else {
                            metadataRetriever.setDataSource(mSong.getPath());
                        }
                        // A missing or empty track value leaves the field blank rather than
                        // showing "null". The disc number below is handled the same way.
                        boolean isTrackEmpty = TextUtils.isEmpty(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER));
                        if (isTrackEmpty) {
                            binding.etTrack.setText("");
                        } else {
                            binding.etTrack.setText(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER));
                        }
                        boolean isDiskEmpty = TextUtils.isEmpty(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DISC_NUMBER));
                        if (isDiskEmpty) {
                            binding.etDisk.setText("");
                        } else {
                            binding.etDisk.setText(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DISC_NUMBER));
                        }
                        metadataRetriever.release();
                    }
                }, error -> {binding.progressBar.setVisibility(View.GONE); AppConstants.showToast("Something went wrong, Please Try Again.!");}));
        // The placeholder and error images both use the "add photo" drawable, so a song with no
        // art shows the same picker prompt as a failed load.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.add_photo_layer);
        requestOptions.error(R.drawable.add_photo_layer);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // loadThumbnail returns a 100x100 bitmap from the content resolver. If it throws
                // an IOException, the trace is printed and nothing is loaded into the cover view.
                Glide.with(this).setDefaultRequestOptions(requestOptions).load(getContentResolver().loadThumbnail(Uri.parse(mSong.getUri()), new Size(100, 100), null)).into(binding.coverPoster);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Glide.with(this).setDefaultRequestOptions(requestOptions).load(Uri.parse(mSong.getAlbumart())).into(binding.coverPoster);
        }
    }

    @Override
    public void setViewListener() {
        binding.coverPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenFile();
            }
        });
        binding.imgdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting sets checkImage to true with an empty imagePath, which makes the save
                // step build the variant that drops the picture stream.
                imagePath = "";
                imageUri = null;
                checkImage = true;
                Glide.with(TagAudioEditorActivity.this).load(R.drawable.add_photo_layer).into(binding.coverPoster);
            }
        });
    }

    /**
     * Opens an image picker; request code BROWSER_FILE_SINGLE is matched in onActivityResult. On
     * KitKat+ the persistable grant flag lets the result's permission be kept with
     * takePersistableUriPermission.
     */
    private void OpenFile() {
        final String[] MIME_TYPES = {"image/*"};
        Intent intent;
        // On KitKat and later the document picker is used so that the grant can later be made
        // persistable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, MIME_TYPES);
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivityForResult(Intent.createChooser(intent, getString(R.string.pick_file)), Constant.BROWSER_FILE_SINGLE);
    }

    public void callExecuteTagEditorCommand() {
        // The duration is converted once before the dialog opens; for example, 185999 ms truncates
        // to 185 s, and that value is passed to the executor as SongDuration.
        String outputFormat = AppConstants.stripExtension(SongLoader.getPath(mSong));
        long mLengthInSec = TimeUnit.MILLISECONDS.toSeconds(mSong.duration);
        AllDialog.SaveMusicDialog(TagAudioEditorActivity.this, mSong.title, Constant.TAG_EDITOR, outputFormat, new OnItemSaveClickListener() {
            @Override
            public void onSaveFile(String audioName, String message) {
                binding.progressBar.setVisibility(View.VISIBLE);
                // The image path is resolved here, not when the image is picked, so a URI picked
                // earlier and later deleted (imageUri null) never reaches the command.
                disposable.add(Observable.fromCallable(() -> {
                    filePath1 = FileUtils.getPath(TagAudioEditorActivity.this, Uri.parse(mSong.getUri()));
                    if (imageUri != null) {
                        imagePath = FileUtils.getPath(TagAudioEditorActivity.this, imageUri);
                    }
                    return false;
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            binding.progressBar.setVisibility(View.GONE);
                            // The output goes to the app's temp directory, built from the name
                            // entered in the dialog followed by outputFormat.
                            String path = AppConstants.getTemp() + audioName + outputFormat;
                            String strTitle = binding.etTitle.getText().toString().trim();
                            // Each pair is key=value, taken from its trimmed field, so an empty
                            // field still sends a pair such as "track=" rather than omitting the
                            // key.
                            String Title = "title=" + strTitle;
                            String strArtist = binding.etArtist.getText().toString().trim();
                            String Artist = "artist=" + strArtist;
                            String strAlbum = binding.etAlbum.getText().toString().trim();
                            String Album = "album=" + strAlbum;
                            String strComposer = binding.etComposer.getText().toString().trim();
                            String Composer = "composer=" + strComposer;
                            String strYear = binding.etYear.getText().toString().trim();
                            String Year = "year=" + strYear;
                            String strDisk = binding.etDisk.getText().toString().trim();
                            String Disk = "disc=" + strDisk;
                            String strTrack = binding.etTrack.getText().toString().trim();
                            String Track = "track=" + strTrack;
                            String[] cmd;
                            // There are three layouts. An unchanged cover stream-copies
                            // everything. A deleted cover adds -vn with no image input. A newly
                            // picked image adds it as a second input, mapped alongside the first
                            // input's first stream.
                            if (!checkImage) {
                                cmd = new String[]{"-i", filePath1, "-c", "copy", "-metadata", Title, "-metadata", Artist, "-metadata", Album, "-metadata", Composer, "-metadata", Year, "-metadata", Disk, "-metadata", Track, path};
                            } else {
                                if (imagePath.isEmpty())
                                    cmd = new String[]{"-i", filePath1, "-vn", "-c", "copy", "-metadata", Title, "-metadata", Artist, "-metadata", Album, "-metadata", Composer, "-metadata", Year, "-metadata", Disk, "-metadata", Track, path};
                                else
                                    cmd = new String[]{"-i", filePath1, "-i", imagePath, "-map", "0:0", "-map", "1:00", "-c", "copy", "-metadata", Title, "-metadata", Artist, "-metadata", Album, "-metadata", Composer, "-metadata", Year, "-metadata", Disk, "-metadata", Track, path};
                            }
                            // commandType TAG_EDITOR also matches the "audioCommand" used by the menu
                            // entries. finish() prevents Back from returning to this editor.
                            Intent intent = new Intent(TagAudioEditorActivity.this, CommandExecutorActivity.class);
                            intent.putExtra("command", cmd);
                            intent.putExtra("commandType", Constant.TAG_EDITOR);
                            intent.putExtra("OutputPath", path);
                            intent.putExtra("SongDuration", mLengthInSec);
                            startActivity(intent);
                            finish();
                        }, error -> {binding.progressBar.setVisibility(View.GONE); AppConstants.showToast("Something went wrong, Please Try Again.!");}));

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        // The save item uses a custom action view, so clicks arrive on its inner button rather
        // than through onOptionsItemSelected.
        View item = menu.findItem(R.id.menu_Save).getActionView();
        LinearLayout mBtnSave = item.findViewById(R.id.btn_save);
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callExecuteTagEditorCommand();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            this.finish();
        }
        if (id == R.id.menu_creation) {
            Intent intent = new Intent(getApplicationContext(), MyCreationsMusicsActivity.class);
            intent.putExtra("audioCommand", Constant.TAG_EDITOR);
            startActivity(intent);
        }
        if (id == R.id.menu_change) {
            Intent intent = new Intent(getApplicationContext(), PickerMusicActivity.class);
            intent.putExtra("audioCommand", Constant.TAG_EDITOR);
            startActivity(intent);
        }
        // The branches are independent ifs, and the call still falls through to super after
        // handling an item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels any pending path resolution, so its main-thread callback never touches
        // views of a destroyed activity.
        disposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == RESULT_OK) {
            if (requestCode == Constant.BROWSER_FILE_SINGLE) {
                Uri selectedImageUri = null;
                if (intent != null) {
                    selectedImageUri = intent.getData();
                }
                // imageUri is overwritten even when the result carries no data; in that case the
                // method returns before checkImage or the cover view change.
                imageUri = selectedImageUri;
                if (selectedImageUri == null)
                    return;
                // Only the read and write grant bits present on the result are kept, and they are
                // passed to takePersistableUriPermission so the image stays readable after the
                // activity is gone.
                int takeFlags = (intent.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                getContentResolver().takePersistableUriPermission(selectedImageUri, takeFlags);
                Glide.with(this).load(selectedImageUri).into(binding.coverPoster);
                checkImage = true;

            }
        }
    }
}

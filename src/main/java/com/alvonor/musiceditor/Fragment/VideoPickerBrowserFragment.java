/*
 * Lets the user pick one video through the system document picker and hands it to the converter
 * editor. The browse button calls OpenFile, which launches a chooser under request code
 * BROWSER_FILE_SINGLE. onActivityResult keeps a persistable read grant on the returned URI and
 * resolves a file path on an IO thread. Back on the main thread it builds a Video from the URI,
 * the path, the duration and the display name, starts the editor and finishes the host activity.
 * The videouri and path fields carry values from the result handler into that callback, and the
 * CompositeDisposable ties the background lookup to the fragment's lifetime.
 */
package com.alvonor.musiceditor.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.documentfile.provider.DocumentFile;

import com.alvonor.musiceditor.Activity.VideoConverterEditorActivity;
import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.Utility.AppConstants;
import com.alvonor.musiceditor.Utility.Constant;
import com.alvonor.musiceditor.Utility.FileUtils;
import com.alvonor.musiceditor.databinding.FragmentVideoPickerBrowserBinding;
import com.alvonor.musiceditor.model.Video;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class VideoPickerBrowserFragment extends BaseFragmentBinding {

    FragmentVideoPickerBrowserBinding binding;

    private int audioCommandType;
    /**
     * Set from the picker result. The background path lookup and the main-thread callback both
     * read it.
     */
    Uri videouri;
    /**
     * Written on the IO thread by FileUtils.getPath and read on the main thread. observeOn ensures
     * the write has happened before the read.
     */
    String path;
    /**
     * Collects the path-lookup subscription so that onDestroy can drop it.
     */
    CompositeDisposable disposable = new CompositeDisposable();

    @NonNull
    public static VideoPickerBrowserFragment newInstance(int audioCommand) {
        Bundle args = new Bundle();
        args.putInt("audioCommand", audioCommand);
        VideoPickerBrowserFragment videoPickerBrowserFragment = new VideoPickerBrowserFragment();
        videoPickerBrowserFragment.setArguments(args);
        return videoPickerBrowserFragment;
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
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_picker_browser, container, false);
        if (getArguments() != null) {
            audioCommandType = getArguments().getInt("audioCommand");
        }

    }

    @Override
    protected void init() {
    }

    @Override
    protected void setViewListener() {

        binding.btnBrowser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                OpenFile();

            }
        });

    }

    @Override
    protected void setToolbar() {

    }


    private void OpenFile() {

        String[] mimeTypes = {"video/x-msvideo", "video/mp4", "video/webm", "video/3gpp", "video/3gpp2"};

        Intent intent;

        // From KitKat, ACTION_OPEN_DOCUMENT together with the persistable-grant flag allows
        // onActivityResult to keep lasting access to the URI. Older releases fall back to
        // ACTION_GET_CONTENT, which does not receive the MIME list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            intent.addFlags(
                    Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        // CATEGORY_OPENABLE limits the results to URIs that can be opened as streams through the
        // content resolver.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Request code BROWSER_FILE_SINGLE must match the check in onActivityResult.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.pick_file1)), Constant.BROWSER_FILE_SINGLE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, or a result for any other request code, is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == Constant.BROWSER_FILE_SINGLE) {

            videouri = data.getData();
            if (videouri == null){
                return;
            }

            // A global flag raised before the editor starts, marking that the video came from the
            // browser rather than from the list.
            Constant.IS_FROM_BROWSE = true;
            // Masks the returned flags down to the read and write grant bits, which are the only
            // bits takePersistableUriPermission accepts. For example, read plus persistable
            // becomes just read.
            int takeFlags = data.getFlags();
            takeFlags &= Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;

            getActivity().getContentResolver().takePersistableUriPermission(videouri, takeFlags);

            // The callable returns a constant false. Only its side effect of filling path matters,
            // and the value delivered as check is never read.
            disposable.add(Observable.fromCallable(() -> {

                path = FileUtils.getPath(context,videouri);

                return false;
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(check -> {

                // DocumentFile supplies the display name from the provider, which also works when
                // the path lookup fails to find a real file.
                DocumentFile documentFile = DocumentFile.fromSingleUri(context, videouri);

                Video video = new Video();
                video.setUri(videouri.toString());
                video.setData(path);
                // The duration is read from the URI string, not from the resolved path.
                video.setDuration(AppConstants.getDurationFile(context, videouri.toString()));
                video.setTitle(documentFile.getName());

                Intent intent1 = new Intent(getActivity(), VideoConverterEditorActivity.class);
                intent1.putExtra("video", video);
                startActivity(intent1);
                getActivity().finish();

            }, error -> AppConstants.showToast("Something went wrong, Please Try Again.!")));

        }
    }

    @Override
    public void onDestroy() {
        // A lookup still running when the screen goes is dropped, not delivered to it.
        disposable.clear();
        super.onDestroy();
    }
}

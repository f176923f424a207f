/*
 * Static helpers that build the app's modal dialogs: prompts for save names, a yes/no
 * confirmation, a file details box and a bottom-sheet menu of actions for one song. Each
 * Dialog-based helper inflates a data-binding layout, gives the window a transparent background at
 * full width and content height, and turns off cancelling by Back or outside taps, so only its
 * buttons close it. Results go back through callback interfaces rather than return values. The
 * bottom sheet chains into the other helpers: its details action opens songDetail, and its delete
 * action opens ConfirmationDialog, whose onOk performs the deletion and then notifies the caller.
 * The static dialog field lets dialogDismiss close the latest confirmation from anywhere.
 */
package com.alvonor.musiceditor.Utility;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alvonor.musiceditor.CallbackListener.OnItemSaveClickListener;
import com.alvonor.musiceditor.CallbackListener.OnTwoButtonDialogClick;
import com.alvonor.musiceditor.CustomClass.RingtoneUtils;
import com.alvonor.musiceditor.CustomClass.SongLoader;
import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.databinding.BootomsheetOptionMenuBinding;
import com.alvonor.musiceditor.databinding.DialogConfirmationBinding;
import com.alvonor.musiceditor.databinding.DialogFileDetailBinding;
import com.alvonor.musiceditor.databinding.DialogSaveFileBinding;
import com.alvonor.musiceditor.databinding.DialogSplitSaveFileBinding;
import com.alvonor.musiceditor.model.Song;

import java.io.File;

public class AllDialog {

    /**
     * Holds the most recent confirmation dialog until it closes, and each ConfirmationDialog call
     * overwrites it.
     */
    public static Dialog dialog;
    private static TimePickerDialog timePickerDialog;


    /**
     * Asks for a file name and rejects it if empty or already present in the folder for audioType.
     * Otherwise it passes "/" + name + "." and an empty second value, e.g. "tune" gives "/tune."
     * and "".
     */
    public static void SaveMusicDialog(final Context context, String musicName, int audioType, String formatType, final OnItemSaveClickListener listener) {

        final DialogSaveFileBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_save_file, null, false);

        final Dialog dialog = new Dialog(context);

        dialog.setContentView(binding.getRoot());

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Full width, and height fitted to content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // With cancelling off, only the Save and Cancel buttons can close the prompt.
        dialog.setCancelable(false);

        // Focusing the field and setting the soft-input state to visible below opens the keyboard
        // on the prefilled name straight away.
        binding.etFile.requestFocus();

        binding.etFile.setText(musicName);


        AppConstants.getFolderNamePath(audioType);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String fileName = binding.etFile.getText().toString().trim();
                if (fileName.isEmpty()) {
                    AppConstants.showToast("Name field required");
                } else {

                    // From Q the existence check uses getFolderName, and below Q it uses
                    // getFolderNamePath. Both checks look for the trimmed name plus "." plus
                    // formatType, so "tune" with "mp3" tests for "tune.mp3". The callback is the
                    // same on both branches.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (AppConstants.isFileExists(AppConstants.getFolderName(audioType), fileName+"."+formatType)) {
                            Toast.makeText(context, "File Already Exists, Give different file name", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            listener.onSaveFile("/"+fileName+".", "");
                            dialog.dismiss();
                        }
                    }
                    else{
                        if (AppConstants.isFileExists(AppConstants.getFolderNamePath(audioType), fileName + "."+formatType)) {
                            Toast.makeText(context, "File Already Exists, Give different file name", Toast.LENGTH_SHORT).show();
                        } else {
                            listener.onSaveFile("/"+fileName+".", "");
                            dialog.dismiss();
                        }
                    }

                }
            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * Prefills the two fields from musicName, so "song" gives "song(Part 1)" and "song(Part 2)".
     * On Save it trims both names and checks part 1 first, then part 2, showing a toast for the
     * first empty one. When both are filled it passes "/" + name + "." for each. Unlike
     * SaveMusicDialog it checks neither for existing files nor for two equal names.
     */
    public static void SaveSplitMusicDialog(final Context context, String musicName, final OnItemSaveClickListener listener) {

        final DialogSplitSaveFileBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_split_save_file, null, false);

        final Dialog dialog = new Dialog(context);

        dialog.setContentView(binding.getRoot());

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);

        binding.etFile1.requestFocus();

        binding.etFile1.setText(musicName+"(Part 1)");
        binding.etFile2.setText(musicName+"(Part 2)");

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String fileName1 = binding.etFile1.getText().toString().trim();
                String fileName2 = binding.etFile2.getText().toString().trim();
                if (fileName1.isEmpty()) {
                    AppConstants.showToast("Part 1 Name field required.");
                } else if (fileName2.isEmpty()) {
                    AppConstants.showToast("Part 2 Name field required.");
                } else {
                    listener.onSaveFile("/"+fileName1+".", "/"+fileName2+".");
                    dialog.dismiss();
                }
            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows text with OK and Cancel buttons. Each button runs its callback first and dismisses
     * afterwards. The dismiss goes through the static field, so it closes whichever confirmation
     * that field holds after the callback returns.
     */
    public static void ConfirmationDialog(Context context, String text, final OnTwoButtonDialogClick myCallback) {
        final DialogConfirmationBinding dialogConfirmationBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_confirmation, null, false);

        // Stored in the static field so dialogDismiss can close it, and cleared when it closes so
        // it does not keep its screen. Opening a second confirmation replaces the reference.
        dialog = new Dialog(context);
        dialog.setOnDismissListener(dialogInterface -> {
            // The identity check stops an older confirmation that closes late from clearing the
            // reference to a newer one.
            if (dialog == dialogInterface) dialog = null;
        });

        dialog.setContentView(dialogConfirmationBinding.getRoot());

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);

        dialogConfirmationBinding.msg.setText(text);
        dialogConfirmationBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myCallback.onOk();
                dialog.dismiss();
            }
        });
        dialogConfirmationBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myCallback.onCancel();
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * Closes the latest confirmation if one is still open and does nothing when none is. Any
     * exception from dismiss is printed, not thrown.
     */
    public static void dialogDismiss() {

        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a bottom sheet for mSong with four actions: set as ringtone, share, details and
     * delete. Each action cancels the sheet before it does its work. Only the delete action
     * reports back, through listener.onOk, and only after a delete attempt succeeds as described
     * there.
     */
    public static void BootomsheetOptionMenu(Context context, final Song mSong, final OnTwoButtonDialogClick listener) {

            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context);
            BootomsheetOptionMenuBinding optionMenuBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bootomsheet_option_menu, null, false);
            optionMenuBinding.setModel(mSong);
            mBottomSheetDialog.setContentView(optionMenuBinding.getRoot());

            mBottomSheetDialog.show();

            optionMenuBinding.llSetRingTone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    mBottomSheetDialog.cancel();

                    // From M the URI goes to RingtoneUtils. Below M a new MediaStore row is
                    // inserted for the song's file, flagged as a ringtone only, and the returned
                    // URI becomes the default phone ringtone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        RingtoneUtils.setRingtone(context, Uri.parse(mSong.getUri()));
                    }
                    else {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.MediaColumns.DATA, SongLoader.getPath(mSong));
                        values.put(MediaStore.MediaColumns.TITLE, mSong.title);
                        values.put(MediaStore.MediaColumns.SIZE, mSong.Size);
                        // The MIME type is always recorded as "audio/mp3", whatever the file's
                        // real format.
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                        values.put(MediaStore.Audio.Media.ARTIST, mSong.artistName);
                        values.put(MediaStore.Audio.Media.DURATION, mSong.duration);
                        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                        values.put(MediaStore.Audio.Media.IS_ALARM, false);
                        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                        // getContentUriForPath picks the internal or external audio table
                        // according to where the file's path lies.
                        Uri uri = MediaStore.Audio.Media.getContentUriForPath(SongLoader.getPath(mSong));
                        Uri newUri = context.getContentResolver().insert(uri, values);
                        // A null insert result means no row was created, so the default ringtone
                        // is left unchanged.
                        if (newUri == null) {
                            AppConstants.showToast("Ringtone can't be set.");
                            return;
                        }
                        RingtoneManager.setActualDefaultRingtoneUri(context,RingtoneManager.TYPE_RINGTONE, newUri);
                        AppConstants.showToast("Ringtone has been set successfully.");

                    }
                }
            });

            optionMenuBinding.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    mBottomSheetDialog.cancel();
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("audio/*");
                    sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(mSong.getUri()));
                    context.startActivity(Intent.createChooser(sendIntent, "Share Sound File"));

                }
            });

            optionMenuBinding.llDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    mBottomSheetDialog.cancel();
                    songDetail(context, mSong);

                }
            });

            optionMenuBinding.llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mBottomSheetDialog.cancel();

                    // Deletion asks for confirmation first. From Q it goes through the content
                    // resolver, and below Q the file is removed and the gallery refreshed.
                    // listener.onOk runs only after a delete attempt that does not throw, and
                    // below Q also only when the file existed and was removed. An exception, such
                    // as Q's refusal to delete another app's file, shows a toast instead.
                    AllDialog.ConfirmationDialog(context, context.getResources().getString(R.string.delete_confirmation_msg), new OnTwoButtonDialogClick() {

                        @Override
                        public void onOk() {
                            try {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                                    context.getContentResolver().delete(SongLoader.getUri(mSong), null, null);
                                    listener.onOk();
                                }
                                else {
                                    File file = new File(SongLoader.getPath(mSong));
                                    // When the file is already missing, neither a toast nor onOk
                                    // follows, so the caller is not told anything.
                                    if (file.exists()) {
                                        boolean isDeleted = file.delete();

                                        if (isDeleted) {
                                            // Rescanning the removed file lets media listings drop
                                            // it before the caller's onOk refreshes its own view.
                                            AppConstants.refreshGallery(file);
                                            listener.onOk();
                                        } else {
                                            AppConstants.showToast("File can't be deleted.");
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppConstants.showToast("File can't be deleted.");
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
            });
            mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {

                }
            });


    }

    /**
     * Binds the Song into the details layout and shows it without cancelling. Both buttons only
     * close the dialog, and nothing is reported back to the caller.
     */
    public static void songDetail(final Context context, final Song song) {

        final DialogFileDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_file_detail, null, false);

        binding.setModel(song);

        final Dialog dialog = new Dialog(context);

        dialog.setContentView(binding.getRoot());

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);

        // Asks for the keyboard to be visible, as the save prompts do.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

}

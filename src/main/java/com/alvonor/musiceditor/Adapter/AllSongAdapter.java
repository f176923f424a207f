/*
 * Shows songs for the picker and tracks two separate kinds of state: the row whose preview is
 * playing (selectedItem) and, for merge or mix, the checked rows (finalSelectedList). The play
 * button starts, switches or stops a preview through playMusic and clearMediaPlayer, refreshing
 * the affected rows so that onBindViewHolder swaps the animated icon. A row tap either forwards
 * the position to the listener or toggles a check, after which onItemCheck reports the new count.
 * Both states hold adapter positions, not Song objects, so they are indexes into songsList.
 */
package com.alvonor.musiceditor.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alvonor.musiceditor.Activity.PickerMusicActivity;
import com.alvonor.musiceditor.CallbackListener.RecycleViewCallBackListener;
import com.alvonor.musiceditor.CustomClass.SongLoader;
import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.Utility.AppConstants;
import com.alvonor.musiceditor.Utility.Constant;
import com.alvonor.musiceditor.databinding.ItemAllSongBinding;
import com.alvonor.musiceditor.model.Song;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Song list for the picker. Command types MERGE_AUDIO and MIX_AUDIO allow multi-select with check
 * marks, and the listed single-select types forward the click. The context is always cast to
 * PickerMusicActivity, whose mediaPlayer is used for previews.
 */
public class AllSongAdapter extends RecyclerView.Adapter<AllSongAdapter.DataHolder> {

    Context context;
    RequestOptions requestOptions;
    List<Song> songsList;
    RecycleViewCallBackListener callBackListener;
    /**
     * Adapter position of the row currently previewing, or -1 when none; onBindViewHolder shows
     * the animated icon only on this row.
     */
    private int selectedItem;
    int audioCommandType;
    /**
     * Checked positions, kept in the order they were tapped; getFinalSelectedList returns this
     * same list, not a copy.
     */
    ArrayList<Integer> finalSelectedList = new ArrayList<>();

    public AllSongAdapter(Context context, List<Song> songsList, int AudioCommandType, RecycleViewCallBackListener callBackListener) {
        this.context = context;
        this.songsList = songsList;
        this.callBackListener = callBackListener;
        this.audioCommandType = AudioCommandType;
        this.selectedItem = -1;
        // Placeholder and error both use the default cover, so a slow or failed cover load still
        // shows an image.
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.default_music_cover);
        requestOptions.error(R.drawable.default_music_cover);
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DataHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_song, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {

        Song mSong = songsList.get(position);
        holder.binding.setModel(mSong);
        if(Constant.MERGE_AUDIO == audioCommandType || Constant.MIX_AUDIO == audioCommandType){
            holder.binding.btnCheck.setVisibility(View.VISIBLE);
            // The tick image reflects membership in finalSelectedList; for other command types,
            // btnCheck keeps the visibility set in the layout.
            Glide.with(context).load(finalSelectedList.contains(position) ?
                    context.getResources().getDrawable(R.drawable.tick_2) :
                    context.getResources().getDrawable(R.drawable.tick_1)).into(holder.binding.btnCheck);
        }

        if (selectedItem == position) {
            Glide.with(context).asGif()
                    .load(R.raw.music)
                    .into(holder.binding.btnplay);
        } else {
            Glide.with(context).load(R.drawable.play).into(holder.binding.btnplay);
        }

        // From Android Q the thumbnail is loaded synchronously through the content resolver at
        // 100x100 during binding; older versions give the album-art URI to Glide.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                Bitmap mThumbnail = context.getContentResolver().loadThumbnail(
                        Uri.parse(mSong.getUri()), new Size(100, 100), null);
                Glide.with(context).setDefaultRequestOptions(requestOptions).load(mThumbnail).into(holder.binding.coverPoster);
            } catch (IOException e) {
                // On failure Glide is never called, so coverPoster keeps whatever image it already
                // had and no placeholder is shown.
                e.printStackTrace();
            }
        } else {
            Glide.with(context).setDefaultRequestOptions(requestOptions).load(Uri.parse(mSong.getAlbumart())).into(holder.binding.coverPoster);
        }
    }

    @Override
    public int getItemCount() {
        return songsList.size();
    }

    public ArrayList<Integer> getFinalSelectedList() {
        return finalSelectedList;
    }

    class DataHolder extends RecyclerView.ViewHolder {

        ItemAllSongBinding binding;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

            binding.btnplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any existing player is stopped first, and tapping the row that is already
                    // previewing ends here, which acts as a stop.
                    if (((PickerMusicActivity) context).mediaPlayer != null) {
                        clearMediaPlayer();
                        if (selectedItem == getAdapterPosition()) {
                            Glide.with(context).load(R.drawable.play).into(binding.btnplay);
                            return;
                        }
                    }

                    // When switching rows, both the old and the new row are rebound so only the
                    // new one shows the animated icon. Example: row 3 is playing and the user taps
                    // row 5; selectedItem goes from 3 to 5, and rows 3 and 5 refresh.
                    int temp = selectedItem;
                    selectedItem = getAdapterPosition();
                    notifyItemChanged(temp);
                    notifyItemChanged(getAdapterPosition());

                    // When a player existed, clearMediaPlayer has just set it to null, so this
                    // check passes on every path that reaches here.
                    if (((PickerMusicActivity) context).mediaPlayer == null) {
                        playMusic(SongLoader.getPath(songsList.get(getAdapterPosition())));
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(Constant.TRIM_AUDIO == audioCommandType || Constant.AUDIO_CONVERTER == audioCommandType ||
                            Constant.COMPRESS_AUDIO == audioCommandType || Constant.TAG_EDITOR == audioCommandType ||
                            Constant.SPLIT_AUDIO == audioCommandType || Constant.REVERSE_AUDIO == audioCommandType ||
                            Constant.SPEED_EDITOR == audioCommandType || Constant.REMOVE_PART == audioCommandType ||
                            Constant.MUTE_PART == audioCommandType || Constant.VOLUME_BOOSTER == audioCommandType){
                        clearMediaPlayer();
                        // The preview is stopped before the choice is forwarded, so no audio keeps
                        // playing after a single song is picked.
                        callBackListener.onItemClicked(v.getId(), getAdapterPosition());
                    } else if(Constant.MERGE_AUDIO == audioCommandType){
                        // MERGE_AUDIO puts no cap on how many rows can be checked.
                        setSongSection();
                    } else if(Constant.MIX_AUDIO == audioCommandType){
                        // MIX_AUDIO allows at most two rows. Once two are chosen, a third is refused
                        // with a snackbar, but chosen rows can still be unchecked.
                        if(finalSelectedList.size() > 1 && !finalSelectedList.contains(getAdapterPosition())){
                            AppConstants.showSnackBar(v, context.getString(R.string.mix_audio_warning_msg));
                        } else {
                            setSongSection();
                        }
                    }
                }
            });
        }

        public void setSongSection() {

            if (!finalSelectedList.contains(getAdapterPosition())) {
                finalSelectedList.add(getAdapterPosition());
            } else {
                // The Integer cast makes this a removal by value; with a plain int, remove would
                // treat the position as an index. Example: with the list [1, 4], tapping row 1
                // gives [4], whereas remove(1) by index would give [1].
                finalSelectedList.remove((Integer) getAdapterPosition());
            }

            notifyItemChanged(getAdapterPosition());
            // The listener receives the count after the toggle, for example 2 once a second row is
            // checked.
            callBackListener.onItemCheck(finalSelectedList.size());
        }
    }

    /**
     * The player is stored on the activity, so it outlives individual rows. prepare() blocks until
     * the file is ready. When playback ends, or the file cannot be played, the player is released
     * and the row gets its play icon back.
     */
    public void playMusic(String path) {

        try {
            ((PickerMusicActivity) context).mediaPlayer = new MediaPlayer();
            ((PickerMusicActivity) context).mediaPlayer.setDataSource(path);
            ((PickerMusicActivity) context).mediaPlayer.prepare();
            ((PickerMusicActivity) context).mediaPlayer.setLooping(false);

            ((PickerMusicActivity) context).mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    clearMediaPlayer();
                    // The rebind happens on a later layout pass, after selectedItem is reset
                    // below, so the finished row is drawn with the play icon.
                    notifyItemChanged(selectedItem);
                    selectedItem = -1;
                }
            });

            ((PickerMusicActivity) context).mediaPlayer.start();

        } catch (IOException e) {
            e.printStackTrace();
            clearMediaPlayer();
            notifyItemChanged(selectedItem);
            selectedItem = -1;
        }
    }

    public void clearMediaPlayer() {
        // The null check lets callers use this whether or not a preview is playing, and setting
        // the field to null is how the other checks here know that nothing is playing.
        if (((PickerMusicActivity) context).mediaPlayer != null) {
            ((PickerMusicActivity) context).mediaPlayer.stop();
            ((PickerMusicActivity) context).mediaPlayer.release();
            ((PickerMusicActivity) context).mediaPlayer = null;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }
}

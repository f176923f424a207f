/*
 * Shows a reorderable list of songs to merge, with a preview play button, a drag handle and a
 * delete button on each row. All rows share one MediaPlayer and the selectedItem index. A play tap
 * releases any current player, moves the selection and rebinds the old and new rows so the playing
 * row shows an animated icon, then prepares a new player. Touching the handle starts a drag
 * through StartDragListener. onRowMoved, the ItemMoveCallback contract method, reorders songsList
 * in place and reports the move to OnDragCallbackListener. Delete and row clicks go to
 * RecycleViewCallBackListener with the view id and position.
 */
package com.alvonor.musiceditor.Adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alvonor.musiceditor.CallbackListener.ItemTouchHelperViewHolder;
import com.alvonor.musiceditor.CallbackListener.OnDragCallbackListener;
import com.alvonor.musiceditor.CallbackListener.RecycleViewCallBackListener;
import com.alvonor.musiceditor.CallbackListener.StartDragListener;
import com.alvonor.musiceditor.CustomClass.ItemMoveCallback;
import com.alvonor.musiceditor.CustomClass.SongLoader;
import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.databinding.ItemAllSongBinding;
import com.alvonor.musiceditor.model.Song;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class MergeSongAdapter extends RecyclerView.Adapter<MergeSongAdapter.DataHolder>
        implements ItemMoveCallback.ItemTouchHelperContract {

    Context context;
    /**
     * The caller's list is stored by reference, so onRowMoved and onSwiped change that same list.
     */
    List<Song> songsList;
    RecycleViewCallBackListener callBackListener;
    /**
     * Null whenever nothing is playing; a tap always releases the existing player before building
     * another, so this field holds at most one.
     */
    MediaPlayer mediaPlayer = null;
    /**
     * Adapter position of the row whose preview is playing, or -1 for none; onBindViewHolder
     * compares it with each position to pick the icon.
     */
    private int selectedItem;
    private StartDragListener startDragListener;
    private OnDragCallbackListener ondragCallbackListener;
    RequestOptions requestOptions;

    public MergeSongAdapter(Context context, List<Song> songsList,
                            RecycleViewCallBackListener callBackListener,
                            StartDragListener startDragListener,
                            OnDragCallbackListener ondragCallbackListener) {
        this.context = context;
        this.songsList = songsList;
        this.callBackListener = callBackListener;
        this.startDragListener = startDragListener;
        this.ondragCallbackListener = ondragCallbackListener;
        // -1 matches no position, so every row starts with the play icon.
        selectedItem = -1;
        // One set of options reused for every cover load, showing the default cover while loading
        // and when loading fails.
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.default_music_cover);
        requestOptions.error(R.drawable.default_music_cover);
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_song,
                parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(final DataHolder holder, int position) {
        Song songModel = songsList.get(position);
        holder.binding.setModel(songModel);
        holder.binding.btnDragReorder.setVisibility(View.VISIBLE);
        holder.binding.btnCheck.setVisibility(View.VISIBLE);
        // btnCheck is used here as the remove button, so it gets the delete icon.
        Glide.with(context).load(R.drawable.delete).into(holder.binding.btnCheck);
        // For example, with selectedItem 2, only the row bound at position 2 gets the animated
        // icon and all others get the static play icon.
        if (selectedItem == position) {
            Glide.with(context).asGif().load(R.raw.music).into(holder.binding.btnplay);
        } else {
            Glide.with(context).load(R.drawable.play).into(holder.binding.btnplay);
        }
        // Album art is loaded only when the string is non-empty.
        if (!TextUtils.isEmpty(songModel.getAlbumart())) {
            Glide.with(context)
                    .setDefaultRequestOptions(requestOptions)
                    .load(Uri.parse(songModel.getAlbumart()))
                    .into(holder.binding.coverPoster);
        }
        holder.binding.btnDragReorder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The drag starts on touch-down, with no long press; returning false still passes
                // the event on to other handlers.
                if (event.getAction() ==
                        MotionEvent.ACTION_DOWN) {
                    startDragListener.requestDrag(holder);
                }
                return false;
            }
        });
    }


    @Override
    public int getItemCount() {
        return songsList.size();
    }

    @Override
    public void onRowMoved(int fromPosition, int toPosition) {

        // Adjacent swaps shift the rows in between by one place: moving 1 to 3 in [A,B,C,D] swaps
        // (1,2) and then (2,3), giving [A,C,D,B], which matches notifyItemMoved(1,3).
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(songsList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(songsList, i, i - 1);
            }
        }
        // The list is already reordered when RecyclerView is told about the move, and the listener
        // gets the same two positions.
        notifyItemMoved(fromPosition, toPosition);
        ondragCallbackListener.OnDrag(fromPosition, toPosition);
    }

    @Override
    public void onSwiped(int position) {
        songsList.remove(position);
        notifyItemRemoved(position);
        // Rebinds every row from the removed position onward, because each of them has moved up
        // one place.
        notifyItemRangeChanged(position, songsList.size());
    }

    /**
     * Stops and releases the player, then nulls it so the null checks elsewhere treat playback as
     * ended and the next tap creates a new player.
     */
    public void clearMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Returns null when nothing is playing.
     */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    /**
     * Only stores the index; it neither rebinds rows nor touches the player.
     */
    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }


    /**
     * Listeners are attached once per holder and read getAdapterPosition at click time, so they
     * act on the row's current position even after moves or removals.
     */
    public class DataHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        ItemAllSongBinding binding;

        public DataHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            binding.btnplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap while something is playing releases the player first; if it is the
                    // same row, the icon is reset and the tap only stops playback.
                    if (mediaPlayer != null) {
                        clearMediaPlayer();
                        if (selectedItem == getAdapterPosition()) {
                            Glide.with(context).load(R.drawable.play).into(binding.btnplay);
                            return;
                        }
                    }
                    // For example, with row 1 playing, a tap on row 4 rebinds row 1 with the play
                    // icon and row 4 with the animated icon.
                    int prevItem = selectedItem;
                    selectedItem = getAdapterPosition();
                    notifyItemChanged(prevItem);
                    notifyItemChanged(selectedItem);

                    if (mediaPlayer == null) {

                        // The file path is used only below Android Q; from Q onward the song's
                        // content Uri is opened instead.
                        String path = SongLoader.getPath(songsList.get(getAdapterPosition()));
                        try {
                            mediaPlayer = new MediaPlayer();
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                                // try-with-resources closes the descriptor once setDataSource has
                                // returned.
                                try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(
                                        Uri.parse(songsList.get(getAdapterPosition()).getUri()), "r")) {
                                    mediaPlayer.setDataSource(pfd.getFileDescriptor());
                                }
                            } else {
                                mediaPlayer.setDataSource(path);
                            }
                            // prepare() is synchronous and blocks the click handler until the
                            // player is ready.
                            mediaPlayer.prepare();
                            mediaPlayer.setLooping(false);
                            // When playback ends the player is released, so the next tap builds a
                            // new one, and the row gets its play icon back.
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    clearMediaPlayer();
                                    notifyItemChanged(selectedItem);
                                    selectedItem = -1;
                                }
                            });
                            mediaPlayer.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                            clearMediaPlayer();
                            notifyItemChanged(selectedItem);
                            selectedItem = -1;
                        }

                    }

                }
            });
            binding.btnCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting the playing row stops its preview first; deleting any other row
                    // leaves playback running.
                    if (mediaPlayer != null) {
                        if (selectedItem == getAdapterPosition()) {
                            clearMediaPlayer();
                            Glide.with(context).load(R.drawable.play).into(binding.btnplay);
                        }
                    }
                    // The listener gets btnCheck's id, so it can tell a delete apart from the
                    // whole-row click below.
                    callBackListener.onItemClicked(v.getId(), getAdapterPosition());
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBackListener.onItemClicked(view.getId(), getAdapterPosition());
                }
            });
        }

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {
        }


    }

    public void playMusic(String filePath) {

    }


}

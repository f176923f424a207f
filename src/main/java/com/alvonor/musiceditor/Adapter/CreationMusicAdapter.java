/*
 * Lists songs with a cover image and reports taps. The option button and the main row area both
 * call onItemClicked with their own view id and the row position, and the listener tells the two
 * apart by that id. Covers come from the content resolver's thumbnail on Android Q and later, and
 * from the album-art URI on older versions.
 */
package com.alvonor.musiceditor.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.alvonor.musiceditor.CallbackListener.RecycleViewCallBackListener;
import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.databinding.ItemCreationSongBinding;
import com.alvonor.musiceditor.model.Song;

import java.io.IOException;
import java.util.List;

public class CreationMusicAdapter extends RecyclerView.Adapter<CreationMusicAdapter.Dataholder> {

    Context context;
    List<Song> songList;
    RecycleViewCallBackListener listener;
    RequestOptions requestOptions;

    public CreationMusicAdapter(Context context, List<Song> songList, RecycleViewCallBackListener listener) {
        this.context = context;
        this.songList = songList;
        this.listener = listener;
        // The default cover serves as both placeholder and error image, so it shows while loading
        // and whenever the album-art URI cannot be loaded.
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.default_music_cover);
        requestOptions.error(R.drawable.default_music_cover);
    }

    @NonNull
    @Override
    public Dataholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Dataholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_creation_song, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Dataholder holder, int position) {
        Song mSong = songList.get(position);
        holder.binding.setModel(mSong);

        // loadThumbnail requires Android Q and runs synchronously during binding, with a 100x100
        // target size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                Bitmap mThumbnail = context.getContentResolver().loadThumbnail(
                        Uri.parse(mSong.getUri()), new Size(100, 100), null);
                Glide.with(context).setDefaultRequestOptions(requestOptions).load(mThumbnail).into(holder.binding.coverPoster);
            } catch (IOException e) {
                // On IOException Glide is never called, so the cover stays as it was and no
                // placeholder is applied.
                e.printStackTrace();
            }
        } else {
            Glide.with(context).setDefaultRequestOptions(requestOptions).load(Uri.parse(mSong.getAlbumart())).into(holder.binding.coverPoster);
        }
    }

    @Override
    public int getItemCount() {
        return songList.size();
    }

    class Dataholder extends RecyclerView.ViewHolder {

        ItemCreationSongBinding binding;

        public Dataholder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

            binding.btnOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id of btnOption lets the listener tell this tap apart from a tap on
                    // rlmain below.
                    listener.onItemClicked(view.getId(), getAdapterPosition());
                }
            });

            binding.rlmain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id passed here is rlmain's, so a tap on the main area of the row reaches
                    // the same listener under a different id.
                    listener.onItemClicked(view.getId(), getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position doubles as the view type, so a holder is reused only for the same position.
        return position;
    }
}

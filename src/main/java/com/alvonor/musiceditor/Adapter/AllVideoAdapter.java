/*
 * Lists videos and reports taps to the listener. The play button and the rest of the row both call
 * onItemClicked with the tapped view's id and the row position, so the listener tells the two
 * apart by id. Each cover is loaded by giving Glide the video's file path from VideoLoader, with
 * the default cover as placeholder and error image.
 */
package com.alvonor.musiceditor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alvonor.musiceditor.CallbackListener.RecycleViewCallBackListener;
import com.alvonor.musiceditor.CustomClass.VideoLoader;
import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.databinding.ItemAllVideoBinding;
import com.alvonor.musiceditor.model.Video;

import java.util.List;

public class AllVideoAdapter extends RecyclerView.Adapter<AllVideoAdapter.DataHolder> {

    Context context;
    RequestOptions requestOptions;
    List<Video> videoList;
    RecycleViewCallBackListener callBackListener;

    public AllVideoAdapter(Context context, List<Video> videoList, RecycleViewCallBackListener callBackListener) {
        this.context = context;
        this.videoList = videoList;
        this.callBackListener = callBackListener;
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.default_music_cover);
        requestOptions.error(R.drawable.default_music_cover);
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DataHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        Video mVideo = videoList.get(position);
        holder.binding.setModel(mVideo);

        Glide.with(context).setDefaultRequestOptions(requestOptions).load(VideoLoader.getPath(mVideo)).into(holder.binding.coverPoster);

    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    class DataHolder extends RecyclerView.ViewHolder {

        ItemAllVideoBinding binding;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

            binding.btnVplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id passed here belongs to btnVplay, which distinguishes this tap from a
                    // tap on the row itself below.
                    callBackListener.onItemClicked(v.getId(), getAdapterPosition());
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's own view id is passed, so the listener can treat a tap anywhere
                    // else on the row differently from the play button.
                    callBackListener.onItemClicked(v.getId(), getAdapterPosition());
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

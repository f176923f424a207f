/*
 * Shows the creation folders as cards, with one card highlighted as selected. The constructor
 * takes the selection one-based and stores it zero-based. A tap moves the highlight by rebinding
 * the old and new cards, then tells the listener which card was tapped. The highlighted card gets
 * the gradient background and white text, and the others get a white background and the normal
 * text color.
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
import com.alvonor.musiceditor.CallbackListener.RecycleViewCallBackListener;
import com.alvonor.musiceditor.R;
import com.alvonor.musiceditor.databinding.ItemFolderBinding;
import com.alvonor.musiceditor.model.CreationFolderModel;

import java.util.List;

public class CreationFolderAdapter extends RecyclerView.Adapter<CreationFolderAdapter.Dataholder> {

    Context context;
    List<CreationFolderModel> creationFolderModelList;
    RecycleViewCallBackListener listener;
    private int selectedItem;

    public CreationFolderAdapter(Context context, List<CreationFolderModel> creationFolderModelList, int selectedItem, RecycleViewCallBackListener listener) {
        this.context = context;
        this.creationFolderModelList = creationFolderModelList;
        this.listener = listener;
        // The selection is one-based on the way in and zero-based when stored: passing 1
        // highlights the first card, and passing 0 gives -1, so no card starts highlighted.
        this.selectedItem = selectedItem - 1;
    }

    @NonNull
    @Override
    public Dataholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Dataholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Dataholder holder, int position) {
        CreationFolderModel creationFolderModel = creationFolderModelList.get(position);
        holder.binding.setModel(creationFolderModel);

        // The folder image is loaded the same way in both branches; only the card and text colors
        // depend on the selection.
        if (selectedItem == position) {
            Glide.with(context).load(creationFolderModel.getDrawableImg()).into(holder.binding.imgFolder);
            holder.binding.mcvFolder.setCardBackgroundColor(context.getResources().getColor(R.color.button_gradient2));
            holder.binding.txtfoldername.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            Glide.with(context).load(creationFolderModel.getDrawableImg()).into(holder.binding.imgFolder);
            holder.binding.mcvFolder.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            holder.binding.txtfoldername.setTextColor(context.getResources().getColor(R.color.textColor1));
        }
    }

    @Override
    public int getItemCount() {
        return creationFolderModelList.size();
    }

    class Dataholder extends RecyclerView.ViewHolder {

        ItemFolderBinding binding;

        public Dataholder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

            binding.mcvFolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The previous selection is saved before it is overwritten so its card can be
                    // rebound in the plain style; tapping the card that is already highlighted
                    // rebinds it twice and it stays highlighted.
                    int tempPos = selectedItem;
                    selectedItem = getAdapterPosition();
                    notifyItemChanged(tempPos);
                    notifyItemChanged(getAdapterPosition());
                    // The listener is called after the highlight moves, on every tap, including a
                    // tap on the card that is already selected.
                    listener.onItemClicked(view.getId(), getAdapterPosition());
                }
            });
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Position doubles as the view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }
}

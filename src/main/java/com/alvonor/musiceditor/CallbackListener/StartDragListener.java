/*
 * MergeSongAdapter calls this when the drag handle is touched, to start dragging that row.
 */
package com.alvonor.musiceditor.CallbackListener;

import androidx.recyclerview.widget.RecyclerView;

public interface StartDragListener {

    void requestDrag(RecyclerView.ViewHolder viewHolder);
}

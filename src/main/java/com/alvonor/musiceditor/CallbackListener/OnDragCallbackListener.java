/*
 * MergeSongAdapter calls this with the from and to positions after each row move.
 */
package com.alvonor.musiceditor.CallbackListener;

public interface OnDragCallbackListener {
    void OnDrag(int fromPosition, int toPosition);
}

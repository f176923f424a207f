/*
 * MergeSongAdapter passes the clicked view's id and the row's adapter position.
 */
package com.alvonor.musiceditor.CallbackListener;

public interface RecycleViewCallBackListener {
    void onItemClicked(int view, int position);

    void onItemCheck(int position);

}

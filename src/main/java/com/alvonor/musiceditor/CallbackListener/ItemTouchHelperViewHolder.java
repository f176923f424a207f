/*
 * Hooks for a row's selected and cleared states; MergeSongAdapter leaves both empty.
 */
package com.alvonor.musiceditor.CallbackListener;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();

}

/*
 * Adapter hooks for moving an item between positions or dismissing one.
 */
package com.alvonor.musiceditor.CallbackListener;

public interface ItemTouchHelperAdapter {

    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

}

/*
 * Save callback that takes an edited name and an output path.
 */
package com.alvonor.musiceditor.CallbackListener;

public interface OnItemSaveClickListener {
    void onSaveFile(String editedName, String outputPath);
}

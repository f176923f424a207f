/*
 * Two-button dialog callback, with one method for confirming and one for cancelling.
 */
package com.alvonor.musiceditor.CallbackListener;

public interface OnTwoButtonDialogClick {

    void onOk();

    void onCancel();
}

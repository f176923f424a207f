/*
 * Reports an outcome as success output, a failure message or a cancel message.
 */
package com.alvonor.musiceditor.CallbackListener;

public interface CommandListener {
    void onSuccess(String output);
    void onFailure(String error);
    void onCancel(String error);

}

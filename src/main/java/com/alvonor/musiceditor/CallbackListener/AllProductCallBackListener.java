/*
 * Click callback that receives the clicked view and an object for it.
 */
package com.alvonor.musiceditor.CallbackListener;

import android.view.View;

public interface AllProductCallBackListener {
    void onItemClicked(View view, Object obj);

}

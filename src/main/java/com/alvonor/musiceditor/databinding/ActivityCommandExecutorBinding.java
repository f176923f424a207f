/*
 * Holds the progress and stop-button views of the command executor screen, each found by id under
 * the root view once in the constructor.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alvonor.musiceditor.R;

/**
 * Views of layout activity_command_executor.xml.
 */
public abstract class ActivityCommandExecutorBinding extends ViewDataBinding {

    public final ImageView progressGif;
    public final ProgressBar cmdProgress;
    public final TextView txtProgressValue;
    public final Button btnStop;

    /**
     * This takes only the root view and builds no toolbar or nested binding; an id missing from
     * the layout leaves its field null.
     */
    protected ActivityCommandExecutorBinding(View root) {
        super(root);
        progressGif = root.findViewById(R.id.progressGif);
        cmdProgress = root.findViewById(R.id.cmdProgress);
        txtProgressValue = root.findViewById(R.id.txtProgressValue);
        btnStop = root.findViewById(R.id.btnStop);
    }
}

/*
 * Holds the main screen's toolbar binding and its fourteen buttons, each found by id under the
 * root view once when the binding is built. It declares no setModel and carries no model data, so
 * callers use the public button fields directly.
 */
package com.alvonor.musiceditor.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonor.musiceditor.R;

/**
 * Views of layout activity_main.xml.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    public final ToolbarBinding toolbar;
    public final Button btnTrimAudio;
    public final Button btnMergeAudio;
    public final Button btnAudioConverter;
    public final Button btnVideoToAudio;
    public final Button btnMixAudio;
    public final Button btnCompressAudio;
    public final Button btnTagEditor;
    public final Button btnSplitAudio;
    public final Button btnReverseAudio;
    public final Button btnSpeedEditor;
    public final Button btnRemovePart;
    public final Button btnMutePart;
    public final Button btnVolumeBooster;
    public final Button btnMyCreation;

    protected ActivityMainBinding(DataBindingComponent component, View root) {
        super(root);
        // The toolbar include is wrapped in its own binding, built over the toolbar view with the
        // same data binding component passed through.
        toolbar = new ToolbarBindingImpl(component, root.findViewById(R.id.toolbar));
        // Each button field is final and set only here; a missing id in the layout leaves the
        // field null rather than failing.
        btnTrimAudio = root.findViewById(R.id.btnTrimAudio);
        btnMergeAudio = root.findViewById(R.id.btnMergeAudio);
        btnAudioConverter = root.findViewById(R.id.btnAudioConverter);
        btnVideoToAudio = root.findViewById(R.id.btnVideoToAudio);
        btnMixAudio = root.findViewById(R.id.btnMixAudio);
        btnCompressAudio = root.findViewById(R.id.btnCompressAudio);
        btnTagEditor = root.findViewById(R.id.btnTagEditor);
        btnSplitAudio = root.findViewById(R.id.btnSplitAudio);
        btnReverseAudio = root.findViewById(R.id.btnReverseAudio);
        btnSpeedEditor = root.findViewById(R.id.btnSpeedEditor);
        btnRemovePart = root.findViewById(R.id.btnRemovePart);
        btnMutePart = root.findViewById(R.id.btnMutePart);
        btnVolumeBooster = root.findViewById(R.id.btnVolumeBooster);
        btnMyCreation = root.findViewById(R.id.btnMyCreation);
    }
}

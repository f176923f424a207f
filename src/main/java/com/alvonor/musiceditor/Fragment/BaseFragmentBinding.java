/*
 * Builds each fragment's view through five abstract hooks that onCreateView calls in a fixed
 * order: setBinding, setToolbar, init, setViewListener, then getViewBinding to return the root.
 * Subclasses must create their binding in setBinding, because every later hook reads it.
 */
package com.alvonor.musiceditor.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragmentBinding extends Fragment {
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // context is the host activity, captured before the hooks run so they can use it; it stays
        // null until the first onCreateView.
        context = getActivity();
        setBinding(inflater, container);
        setToolbar();
        init();
        setViewListener();
        return getViewBinding();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    protected abstract void setToolbar();

    protected abstract void init();

    protected abstract void setViewListener();

    protected abstract View getViewBinding();

    protected abstract void setBinding(LayoutInflater inflater, ViewGroup container);
}

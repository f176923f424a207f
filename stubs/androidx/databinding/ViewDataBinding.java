package androidx.databinding;

import android.view.View;

/**
 * Stands in for the data-binding runtime's ViewDataBinding: a generated binding holds its layout's
 * root view.
 */
public abstract class ViewDataBinding {

    private final View mRoot;

    protected ViewDataBinding(View root) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}

package androidx.databinding;

import android.view.View;

/** Stand-in for data binding's runtime, which is not served: the base of the bindings, holding the root view. */
public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(View root) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}

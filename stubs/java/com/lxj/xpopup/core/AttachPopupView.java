package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Stand-in for XPopup (not served): a popup of the layout getImplLayoutId() names, shown below the
 * view it is attached at. onCreate runs once, after the layout is inflated.
 */
public abstract class AttachPopupView extends FrameLayout {
    public View atView;
    private PopupWindow window;

    public AttachPopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    public AttachPopupView show() {
        if (window == null) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this);
            onCreate();
            window = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        window.showAsDropDown(atView);
        return this;
    }

    public void dismiss() {
        if (window != null) window.dismiss();
    }
}

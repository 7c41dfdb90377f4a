package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.AttachPopupView;

/** Stand-in for XPopup (not served): builds a popup shown next to a view. */
public class XPopup {
    public static class Builder {
        private View atView;

        public Builder(Context context) {
        }

        /** Whether the screen behind the popup is dimmed: this stand-in never dims it. */
        public Builder hasShadowBg(boolean hasShadowBg) {
            return this;
        }

        public Builder atView(View atView) {
            this.atView = atView;
            return this;
        }

        public AttachPopupView asCustom(AttachPopupView popupView) {
            popupView.atView = atView;
            return popupView;
        }
    }
}

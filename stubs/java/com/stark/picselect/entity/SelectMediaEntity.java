package com.stark.picselect.entity;

import stark.common.basic.media.MediaInfo;

/** Stand-in for the maker's picture picker (not served): a picture or video of MediaStore, and whether it is checked. */
public class SelectMediaEntity extends MediaInfo {
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

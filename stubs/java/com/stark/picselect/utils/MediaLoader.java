package com.stark.picselect.utils;

import android.content.Context;
import android.provider.MediaStore;

import com.stark.picselect.entity.SelectMediaEntity;

import java.util.List;

/** Stand-in for the maker's picture picker (not served): the device's pictures and videos from MediaStore. */
public class MediaLoader {
    /** type 1: pictures, 2: videos, 3: both. */
    public static List<SelectMediaEntity> loadMedia(Context context, int type) {
        if (type == 1) {
            return stark.common.basic.media.MediaLoader.load(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, SelectMediaEntity::new);
        } else if (type == 2) {
            return stark.common.basic.media.MediaLoader.load(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, SelectMediaEntity::new);
        }
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                + "," + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + ")";
        return stark.common.basic.media.MediaLoader.load(context, MediaStore.Files.getContentUri("external"), selection, null, SelectMediaEntity::new);
    }
}

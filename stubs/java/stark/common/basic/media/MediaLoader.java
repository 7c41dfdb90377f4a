package stark.common.basic.media;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import stark.common.basic.media.bean.AudioBean;

/** Stand-in for the maker's SDK (not served): reads files from MediaStore through the ContentResolver. */
public class MediaLoader {
    private static final String[] PROJECTION = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE};

    /** The files of these MIME types. */
    public static List<MediaInfo> loadDoc(List<String> mimeTypes) {
        String selection = MediaStore.MediaColumns.MIME_TYPE + " IN (" + TextUtils.join(",", Collections.nCopies(mimeTypes.size(), "?")) + ")";
        return load(Utils.getApp(), MediaStore.Files.getContentUri("external"), selection, mimeTypes.toArray(new String[0]), MediaInfo::new);
    }

    public static List<AudioBean> loadAudio() {
        return load(Utils.getApp(), MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, AudioBean::new);
    }

    /** Each row of the query as a new T, with its path, content uri, name and size; newest first. */
    public static <T extends MediaInfo> List<T> load(Context context, Uri uri, String selection, String[] args, Supplier<T> factory) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(uri, PROJECTION, selection, args, MediaStore.MediaColumns._ID + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                T info = factory.get();
                info.uri = ContentUris.withAppendedId(uri, cursor.getLong(0)).toString();
                info.path = cursor.getString(1);
                info.name = cursor.getString(2);
                info.size = cursor.getLong(3);
                list.add(info);
            }
        }
        return list;
    }
}

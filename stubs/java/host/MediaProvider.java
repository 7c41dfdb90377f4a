/*
 * Rows live in an in-memory SQLite database made in onCreate, so they last only as long as this
 * provider, unlike Android's MediaStore, which keeps them.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore.Files.FileColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Android's MediaStore provider (authority "media"), which Robolectric, the Android host
 * here, does not have. The host registers it (the tests and the start). One table of files on
 * Robolectric's SQLite: content://media/external/file is every row, .../images/media, .../audio/media
 * and .../video/media those of that media type, and a trailing id one row. An insert without _data
 * places the file in the public folder of its RELATIVE_PATH; a delete removes the files too.
 */
public class MediaProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " _size INTEGER DEFAULT 0, mime_type TEXT, media_type INTEGER DEFAULT 0, relative_path TEXT)");
        return true;
    }

    /** The media type that the uri's collection names, or 0 for every file. */
    private static int mediaType(Uri uri) {
        List<String> segments = uri.getPathSegments();
        switch (segments.size() > 1 ? segments.get(1) : "") {
            case "images":
                return FileColumns.MEDIA_TYPE_IMAGE;
            case "audio":
                return FileColumns.MEDIA_TYPE_AUDIO;
            case "video":
                return FileColumns.MEDIA_TYPE_VIDEO;
            default:
                // Any other collection, downloads included, selects every row here, whereas
                // Android's downloads collection lists only downloads.
                return FileColumns.MEDIA_TYPE_NONE;
        }
    }

    private String where(Uri uri, String selection, String[] selectionArgs, List<String> args) {
        List<String> parts = new ArrayList<>();
        int type = mediaType(uri);
        if (type > 0) {
            parts.add(FileColumns.MEDIA_TYPE + " = " + type);
        }
        String last = uri.getLastPathSegment();
        if (last != null && TextUtils.isDigitsOnly(last)) {
            parts.add(FileColumns._ID + " = ?");
            args.add(last);
        }
        if (!TextUtils.isEmpty(selection)) {
            parts.add("(" + selection + ")");
            if (selectionArgs != null) args.addAll(Arrays.asList(selectionArgs));
        }
        return parts.isEmpty() ? null : TextUtils.join(" AND ", parts);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        return db.query("files", projection, where, args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        int type = mediaType(uri);
        // Media type comes only from the collection's uri: a row inserted into the files
        // collection keeps media_type 0 unless values set it, whereas Android derives it from the
        // MIME type.
        if (type > 0) row.put(FileColumns.MEDIA_TYPE, type);
        String path = row.getAsString(FileColumns.DATA);
        if (path == null) {
            String folder = row.getAsString(FileColumns.RELATIVE_PATH);
            File file = new File(Environment.getExternalStoragePublicDirectory(folder == null ? Environment.DIRECTORY_DOWNLOADS : folder),
                    row.getAsString(FileColumns.DISPLAY_NAME));
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                return null;
            }
            row.put(FileColumns.DATA, file.getPath());
        } else {
            if (!row.containsKey(FileColumns.DISPLAY_NAME)) row.put(FileColumns.DISPLAY_NAME, new File(path).getName());
            if (!row.containsKey(FileColumns.SIZE)) row.put(FileColumns.SIZE, new File(path).length());
        }
        return ContentUris.withAppendedId(uri, db.insert("files", null, row));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try (Cursor cursor = query(uri, new String[]{FileColumns.DATA}, selection, selectionArgs, null)) {
            while (cursor.moveToNext()) {
                new File(cursor.getString(0)).delete();
            }
        }
        List<String> args = new ArrayList<>();
        return db.delete("files", where(uri, selection, selectionArgs, args), args.toArray(new String[0]));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        return db.update("files", values, where(uri, selection, selectionArgs, args), args.toArray(new String[0]));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor cursor = query(uri, new String[]{FileColumns.DATA}, null, null, null)) {
            if (!cursor.moveToFirst()) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public String getType(Uri uri) {
        // Always null, unlike Android's MediaStore, which gives a MIME type.
        return null;
    }
}

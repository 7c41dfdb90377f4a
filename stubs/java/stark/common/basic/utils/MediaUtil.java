package stark.common.basic.utils;

import android.media.MediaMetadataRetriever;

import stark.common.basic.media.MediaMetadataInfo;

/** Stand-in for the maker's SDK (not served): a media file's metadata, read by MediaMetadataRetriever. */
public class MediaUtil {
    /** Milliseconds; 0 when unknown. */
    public static long getDuration(String path) {
        String value = read(path, MediaMetadataRetriever.METADATA_KEY_DURATION);
        return value == null ? 0 : Long.parseLong(value);
    }

    /** A bitrate of 0 when the file's is unknown. */
    public static MediaMetadataInfo getMediaMetadataInfo(String path) {
        String bitrate = read(path, MediaMetadataRetriever.METADATA_KEY_BITRATE);
        return new MediaMetadataInfo(bitrate == null ? 0 : Integer.parseInt(bitrate));
    }

    private static String read(String path, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.extractMetadata(key);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}

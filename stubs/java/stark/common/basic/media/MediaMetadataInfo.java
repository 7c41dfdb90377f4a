package stark.common.basic.media;

/** Stand-in for the maker's SDK (not served): what a media file's metadata tell. */
public class MediaMetadataInfo {
    private final int bitrate;

    public MediaMetadataInfo(int bitrate) {
        this.bitrate = bitrate;
    }

    /** Bits per second. */
    public int getBitrate() {
        return bitrate;
    }
}

package stark.common.basic.media;

/** Stand-in for the maker's SDK (not served): one MediaStore row, as MediaLoader reads it. */
public class MediaInfo {
    String path;
    String uri;
    String name;
    long size;

    public String getPath() {
        return path;
    }

    public String getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }
}

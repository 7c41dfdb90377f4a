package stark.common.basic.utils;

/** Stand-in for the maker's SDK (not served): where the app's own new videos go. */
public class WorkPathUtil {
    /** A new .mp4 path in the app's work folder; name is not used. */
    public static String generateVideoFilePath(String name) {
        return FileUtil.generateFilePath("/work", ".mp4");
    }
}

package stark.common.basic.utils;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

/** Stand-in for the maker's SDK (not served): new file paths in the app's own storage. */
public class FileUtil {
    /** A path that is not taken yet, in folder (such as "/albumPublic") of the app's files, ending in suffix. */
    public static String generateFilePath(String folder, String suffix) {
        File dir = new File(PathUtils.getFilesPathExternalFirst() + folder);
        dir.mkdirs();
        String time = String.valueOf(System.currentTimeMillis());
        File file = new File(dir, time + suffix);
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, time + "_" + i + suffix);
        }
        return file.getPath();
    }
}

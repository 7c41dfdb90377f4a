package stark.common.basic.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/** Stand-in for the maker's SDK (not served): the uri of a file path. */
public class UriUtil {
    public static Uri path2Uri(Context context, String path) {
        return Uri.fromFile(new File(path));
    }
}

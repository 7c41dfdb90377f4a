package stark.common.basic.device;

import android.os.Environment;
import android.os.StatFs;

/** Stand-in for the maker's SDK (not served): figures of the device's storage. */
public class StorageUtil {
    public static StatFs getInternalMemory() {
        return new StatFs(Environment.getDataDirectory().getPath());
    }
}

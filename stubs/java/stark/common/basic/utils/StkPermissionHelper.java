package stark.common.basic.utils;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Stand-in for the maker's SDK (not served): asks for permissions through utilcode's PermissionUtils
 * and calls back only once they are granted. "stark.permission.ACCESS_IMAGE_VIDEO" means reading
 * pictures and videos; the manage-storage request opens the system's settings page when not granted.
 */
public class StkPermissionHelper {
    private static final String ACCESS_IMAGE_VIDEO = "stark.permission.ACCESS_IMAGE_VIDEO";
    private final String[] permissions;
    private ACallback callback;

    private StkPermissionHelper(String[] permissions) {
        this.permissions = permissions;
    }

    public static StkPermissionHelper permission(String... permissions) {
        if (permissions.length == 1 && ACCESS_IMAGE_VIDEO.equals(permissions[0])) {
            permissions = Build.VERSION.SDK_INT >= 33
                    ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
                    : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return new StkPermissionHelper(permissions);
    }

    /** All files access: MANAGE_EXTERNAL_STORAGE from Android 11 on, writing storage before. */
    public static StkPermissionHelper reqManageExternalStoragePermission() {
        return new StkPermissionHelper(Build.VERSION.SDK_INT >= 30 ? null : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /** The text that explains the request; the system's own dialog shows none. */
    public StkPermissionHelper reqPermissionDesc(String desc) {
        return this;
    }

    public StkPermissionHelper callback(ACallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        if (permissions == null) {
            if (Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())) {
                callback.onGranted();
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + Utils.getApp().getPackageName()));
                Utils.getApp().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            return;
        }
        PermissionUtils.permission(permissions).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                callback.onGranted();
            }

            @Override
            public void onDenied() {
            }
        }).request();
    }

    public interface ACallback {
        void onGranted();
    }
}

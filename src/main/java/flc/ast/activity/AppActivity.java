/*
 * Builds one list entry per package the package manager reports, using the package file path, the
 * app label and that file's length in bytes.
 */
package flc.ast.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import flc.ast.bean.MyDocumentBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The installed apps, each with the size of its package file. */
public class AppActivity extends FileListActivity {
    @Override
    protected List<MyDocumentBean> loadFiles() {
        List<MyDocumentBean> list = new ArrayList<>();
        PackageManager pm = getPackageManager();
        for (PackageInfo info : pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES)) {
            String path = info.applicationInfo.sourceDir;
            // The uri is empty, and File.length() gives 0 for a path it cannot read.
            list.add(new MyDocumentBean(path, "", info.applicationInfo.loadLabel(pm).toString(), new File(path).length(), false));
        }
        return list;
    }
}

/*
 * Lists the documents that the media loader finds for the zip and rar MIME types, converted by
 * toBeans into the shared list.
 */
package flc.ast.activity;

import flc.ast.bean.MyDocumentBean;

import java.util.Arrays;
import java.util.List;

import stark.common.basic.media.MediaLoader;

/** The device's zip and rar archives. */
public class ZipActivity extends FileListActivity {
    @Override
    protected List<MyDocumentBean> loadFiles() {
        return toBeans(MediaLoader.loadDoc(Arrays.asList("application/zip", "application/rar")));
    }
}

/*
 * Lists what the picture-select media loader returns for this context and argument 2, converted by
 * toBeans.
 */
package flc.ast.activity;

import com.stark.picselect.utils.MediaLoader;

import flc.ast.bean.MyDocumentBean;

import java.util.List;

/** The device's videos. */
public class VideoActivity extends FileListActivity {
    @Override
    protected List<MyDocumentBean> loadFiles() {
        return toBeans(MediaLoader.loadMedia(this, 2));
    }
}

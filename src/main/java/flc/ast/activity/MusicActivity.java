package flc.ast.activity;

import stark.common.basic.media.MediaLoader;

import flc.ast.bean.MyDocumentBean;

import java.util.List;

/** The device's music. */
public class MusicActivity extends FileListActivity {
    @Override
    protected List<MyDocumentBean> loadFiles() {
        return toBeans(MediaLoader.loadAudio());
    }
}

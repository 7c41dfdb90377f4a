/*
 * Lists the audio files that the media loader finds, turned into document beans by toBeans.
 */
package flc.ast.activity;

import flc.ast.bean.MyDocumentBean;

import java.util.List;

import stark.common.basic.media.MediaLoader;

/** The device's music. */
public class MusicActivity extends FileListActivity {
    @Override
    protected List<MyDocumentBean> loadFiles() {
        return toBeans(MediaLoader.loadAudio());
    }
}

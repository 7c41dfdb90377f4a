package com.stark.ve;

import com.stark.ve.core.VideoEditor;
import com.stark.ve.core.epeditor.EpVideoEditor;

/** Stand-in for the maker's video editor (not served): the app's one editor. */
public class EditorHolder {
    public static VideoEditor editor = new EpVideoEditor();
}

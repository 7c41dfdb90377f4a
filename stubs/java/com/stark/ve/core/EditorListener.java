package com.stark.ve.core;

/** Stand-in for the maker's video editor (not served): hears how an edit goes, on the main thread. */
public interface EditorListener {
    void onProgress(int progress);

    /** outPath: the edited file. */
    void onSuccess(String outPath);

    void onFailed(String msg);
}

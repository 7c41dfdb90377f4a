package com.stark.ve.core;

/** Stand-in for the maker's video editor (not served): what edits videos. */
public interface VideoEditor {
}

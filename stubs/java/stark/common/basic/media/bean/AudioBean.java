package stark.common.basic.media.bean;

import stark.common.basic.media.MediaInfo;

/** Stand-in for the maker's SDK (not served): one audio file of MediaStore. */
public class AudioBean extends MediaInfo {
}

// Stand-in for the lcw ImagePicker library (com.lcw.library.imagepicker): result of a media load task.
package com.lcw.library.imagepicker.callback;

import com.lcw.library.imagepicker.model.MediaFolder;

import java.util.List;

public interface ImageResultCallback {
    /** Called on the loading thread; the "all" folder is first. */
    void onLoadFinished(List<MediaFolder> mediaFolderList);
}

// Stand-in for the lcw ImagePicker library (com.lcw.library.imagepicker): groups media into folders.
package com.lcw.library.imagepicker.data;

import android.content.Context;

import com.lcw.library.imagepicker.model.ImageItem;
import com.lcw.library.imagepicker.model.MediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/** Newest first; the "all" folder always comes first, then (mixed lists) all videos, then one folder per directory. */
public class ImageListHelper {
    public static final String ALL_IMAGES = "全部图片";
    public static final String ALL_VIDEOS = "全部视频";
    public static final String ALL_MEDIA = "全部图片和视频";

    public static ArrayList<MediaFolder> groupImages(Context context, ArrayList<ImageItem> images) {
        return group(ALL_IMAGES, images, null);
    }

    public static ArrayList<MediaFolder> groupVideos(Context context, ArrayList<ImageItem> videos) {
        return group(ALL_VIDEOS, videos, null);
    }

    public static ArrayList<MediaFolder> groupImagesAndVideos(Context context, ArrayList<ImageItem> images,
                                                              ArrayList<ImageItem> videos) {
        ArrayList<ImageItem> all = new ArrayList<>();
        if (images != null) all.addAll(images);
        if (videos != null) all.addAll(videos);
        return group(ALL_MEDIA, all, videos);
    }

    private static ArrayList<MediaFolder> group(String allName, List<ImageItem> items, List<ImageItem> videos) {
        ArrayList<MediaFolder> out = new ArrayList<>();
        ArrayList<ImageItem> all = sorted(items);
        out.add(new MediaFolder(allName, null, all));
        if (videos != null && !videos.isEmpty()) out.add(new MediaFolder(ALL_VIDEOS, null, sorted(videos)));
        LinkedHashMap<String, MediaFolder> byDir = new LinkedHashMap<>();
        for (ImageItem item : all) {
            File dir = new File(item.getPath()).getParentFile();
            String key = dir == null ? "" : dir.getPath();
            MediaFolder folder = byDir.get(key);
            if (folder == null) {
                folder = new MediaFolder(dir == null ? "/" : dir.getName(), key, null);
                byDir.put(key, folder);
            }
            folder.getItems().add(item);
        }
        out.addAll(byDir.values());
        return out;
    }

    private static ArrayList<ImageItem> sorted(List<ImageItem> items) {
        ArrayList<ImageItem> list = items == null ? new ArrayList<>() : new ArrayList<>(items);
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }
}

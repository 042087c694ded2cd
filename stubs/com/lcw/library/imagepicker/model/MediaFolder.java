// Stand-in for the lcw ImagePicker library (com.lcw.library.imagepicker): a named group of media items.
package com.lcw.library.imagepicker.model;

import java.util.ArrayList;

public class MediaFolder {
    private final String name;
    private final String path;   // directory, null for the "all" folders
    private final ArrayList<ImageItem> items;

    public MediaFolder(String name, String path, ArrayList<ImageItem> items) {
        this.name = name;
        this.path = path;
        this.items = items != null ? items : new ArrayList<>();
    }

    public String getName() { return name; }
    public String getPath() { return path; }
    public ArrayList<ImageItem> getItems() { return items; }
    public String getCoverPath() { return items.isEmpty() ? null : items.get(0).getPath(); }
}

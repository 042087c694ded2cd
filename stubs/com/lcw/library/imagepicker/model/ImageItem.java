// Stand-in for the lcw ImagePicker library (com.lcw.library.imagepicker): one MediaStore image or video.
package com.lcw.library.imagepicker.model;

public class ImageItem {
    private final String path;
    private final long time;      // MediaStore DATE_ADDED (seconds)
    private final String mimeType;
    private final long duration;  // ms, 0 for images
    private final long size;      // bytes

    public ImageItem(String path, long time, String mimeType, long duration, long size) {
        this.path = path;
        this.time = time;
        this.mimeType = mimeType;
        this.duration = duration;
        this.size = size;
    }

    public String getPath() { return path; }
    public long getTime() { return time; }
    public String getMimeType() { return mimeType; }
    public long getDuration() { return duration; }
    public long getSize() { return size; }
    public boolean isVideo() { return mimeType != null && mimeType.startsWith("video"); }

    @Override public boolean equals(Object o) {
        return o instanceof ImageItem && path.equals(((ImageItem) o).path);
    }

    @Override public int hashCode() { return path.hashCode(); }
}

// Plain local stand-in for the Easemob IM SDK (in-memory, one JVM; no network).
package com.hyphenate.chat;

/**
 * Video message body whose thumbnail URL starts as the local thumb path, because this stub uploads
 * nothing.
 */
public class EMVideoMessageBody extends EMFileMessageBody {
    private final int duration;
    private final long fileLength;
    private String localThumb, thumbnailUrl;

    public EMVideoMessageBody(String videoPath, String thumbPath, int duration, long fileLength) {
        super(videoPath);
        this.duration = duration;
        this.fileLength = fileLength;
        localThumb = thumbnailUrl = thumbPath;
    }
    public int getDuration() { return duration; }
    public long getVideoFileLength() { return fileLength; }
    public String getLocalThumb() { return localThumb; }
    public void setLocalThumb(String path) { localThumb = path; }
    public String getThumbnailUrl() { return thumbnailUrl; }
    public void setThumbnailUrl(String url) { thumbnailUrl = url; }
    @Override public String toString() { return "video:" + localUrl; }
}

// Plain local stand-in for the Easemob IM SDK (in-memory, one JVM; no network).
package com.hyphenate.chat;

import android.graphics.BitmapFactory;
import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {
    private boolean sendOriginalImage;
    private String thumbnailLocalPath, thumbnailUrl;
    private int width, height;

    public EMImageMessageBody(File imageFile) {
        super(imageFile == null ? null : imageFile.getPath());
        // The thumbnail path and url are the original image file, and the thumbnail status is
        // always SUCCESSED; the real SDK gets a separate thumbnail from the server.
        thumbnailLocalPath = thumbnailUrl = localUrl;
        if (localUrl != null && imageFile.exists()) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(localUrl, o);
            width = Math.max(0, o.outWidth);
            height = Math.max(0, o.outHeight);
        }
    }
    public boolean isSendOriginalImage() { return sendOriginalImage; }
    public void setSendOriginalImage(boolean original) { sendOriginalImage = original; }
    public String thumbnailLocalPath() { return thumbnailLocalPath; }
    public void setThumbnailLocalPath(String path) { thumbnailLocalPath = path; }
    public String getThumbnailUrl() { return thumbnailUrl; }
    public void setThumbnailUrl(String url) { thumbnailUrl = url; }
    public EMDownloadStatus thumbnailDownloadStatus() { return EMDownloadStatus.SUCCESSED; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    @Override public String toString() { return "image:" + localUrl; }
}

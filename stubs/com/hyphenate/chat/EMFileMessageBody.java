// Plain local stand-in for the Easemob IM SDK (in-memory, one JVM; no network).
package com.hyphenate.chat;

import java.io.File;

/** A body with a file. "Upload" is instant: the remote url is the local path. */
public abstract class EMFileMessageBody extends EMMessageBody {
    public enum EMDownloadStatus { DOWNLOADING, SUCCESSED, FAILED, PENDING }
    protected String localUrl, remoteUrl, fileName;

    protected EMFileMessageBody(String localPath) {
        localUrl = localPath;
        remoteUrl = localPath;
        fileName = localPath == null ? null : new File(localPath).getName();
    }
    public String getLocalUrl() { return localUrl; }
    public void setLocalUrl(String url) { localUrl = url; }
    public String getRemoteUrl() { return remoteUrl; }
    public void setRemoteUrl(String url) { remoteUrl = url; }
    public String getFileName() { return fileName; }
    public void setFileName(String name) { fileName = name; }
    public EMDownloadStatus downloadStatus() { return EMDownloadStatus.SUCCESSED; }
}

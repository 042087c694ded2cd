// Stand-in for Qiniu's upload SDK (com.qiniu.android): upload progress callbacks.
package com.qiniu.android.storage;

/** {@code percent} is a fraction 0..1; 1.0 comes once the host accepted the file. */
public interface UpProgressHandler {
    void progress(String key, double percent);
}

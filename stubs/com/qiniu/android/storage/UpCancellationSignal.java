// Stand-in for Qiniu's upload SDK (com.qiniu.android): asked between chunks whether to give up the upload.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}

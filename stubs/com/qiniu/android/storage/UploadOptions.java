// Stand-in for Qiniu's upload SDK (com.qiniu.android): optional settings of one upload.
package com.qiniu.android.storage;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * {@code params} are sent as extra form fields (entries with a null value are skipped); {@code mimeType}
 * is the file part's content type (default application/octet-stream); {@code checkCrc} adds a
 * {@code crc32} field. Every argument may be null / false.
 */
public final class UploadOptions {
    public final Map<String, String> params;
    public final String mimeType;
    public final boolean checkCrc;
    public final UpProgressHandler progressHandler;
    public final UpCancellationSignal cancellationSignal;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        this.params = params == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap<>(params));
        this.mimeType = mimeType == null || mimeType.isEmpty() ? "application/octet-stream" : mimeType;
        this.checkCrc = checkCrc;
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}

// Stand-in for Qiniu's upload SDK (com.qiniu.android): the outcome of one upload request.
package com.qiniu.android.http;

/**
 * {@code statusCode} is the HTTP status, or one of the negative codes below (no HTTP answer). {@code error} is null when ok, else a human-readable reason.
 */
public final class ResponseInfo {
    public static final int NETWORK_ERROR = -1;
    public static final int CANCELLED = -2;
    /** No file, unreadable file or no token. */
    public static final int INVALID_ARGUMENT = -3;
    /** A callback or the uploader itself threw. */
    public static final int UNKNOWN_ERROR = -4;

    public final int statusCode;
    /** The host's request id (X-Reqid header), or "". */
    public final String reqId;
    public final String host;
    public final String error;
    /** Milliseconds the upload took. */
    public final long duration;

    public ResponseInfo(int statusCode, String reqId, String host, String error, long duration) {
        this.statusCode = statusCode;
        this.reqId = reqId == null ? "" : reqId;
        this.host = host;
        this.error = error;
        this.duration = duration;
    }

    /** HTTP 200 and no error. */
    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    public boolean isCancelled() {
        return statusCode == CANCELLED;
    }

    public boolean isNetworkBroken() {
        return statusCode == NETWORK_ERROR;
    }

    public boolean isServerError() {
        return statusCode >= 500;
    }

    @Override
    public String toString() {
        return "ResponseInfo{status=" + statusCode + ", reqId=" + reqId + ", host=" + host + ", error=" + error
                + ", duration=" + duration + "ms}";
    }
}

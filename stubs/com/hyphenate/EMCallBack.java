// Plain local stand-in for the Easemob IM SDK (in-memory, one JVM; no network).
package com.hyphenate;

/** Result of an asynchronous call; invoked on the stand-in's callback thread. */
public interface EMCallBack {
    void onSuccess();
    void onError(int code, String error);
    default void onProgress(int progress, String status) {}
}

// Plain local stand-in for the Easemob IM SDK (in-memory, one JVM; no network).
package com.hyphenate.chat;

public interface EMCallStateChangeListener {
    enum CallState {
        IDLE, RINGING, ANSWERING, CONNECTING, CONNECTED, ACCEPTED, HOLDING, DISCONNECTED,
        NETWORK_UNSTABLE, NETWORK_NORMAL, NETWORK_DISCONNECTED,
        VOICE_PAUSE, VOICE_RESUME, VIDEO_PAUSE, VIDEO_RESUME
    }
    enum CallError {
        ERROR_NONE, ERROR_TRANSPORT, ERROR_UNAVAILABLE, REJECTED, ERROR_BUSY, ERROR_NORESPONSE, ERROR_NO_DATA,
        ERROR_LOCAL_SDK_VERSION_OUTDATED, ERROR_REMOTE_SDK_VERSION_OUTDATED, ERROR_SERVICE_ARREARAGES, ERROR_SERVICE_FORBIDDEN
    }
    /** Called on the stand-in's callback thread. */
    void onCallStateChanged(CallState callState, CallError error);
}

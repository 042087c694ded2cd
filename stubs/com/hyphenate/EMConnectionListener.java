// Plain local stand-in for the Easemob IM SDK (in-memory, one JVM; no network).
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();
    void onDisconnected(int errorCode);
}

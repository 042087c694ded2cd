// Plain local stand-in for the Easemob IM SDK (in-memory, one JVM; no network).
package com.hyphenate.chat;

/** Video call helper; the app only obtains it (no video is processed here). */
public class EMVideoCallHelper {
    EMVideoCallHelper() {}
}

// Plain local stand-in for the Easemob IM SDK (in-memory, one JVM; no network).
package com.hyphenate;

import java.util.List;

/**
 * Lacks the SDK interface's mute-list, admin, owner and announcement callbacks.
 */
public interface EMChatRoomChangeListener {
    default void onChatRoomDestroyed(String roomId, String roomName) {}
    default void onMemberJoined(String roomId, String participant) {}
    default void onMemberExited(String roomId, String roomName, String participant) {}
    default void onRemovedFromChatRoom(int reason, String roomId, String roomName, String participant) {}
    default void onAllMemberMuteStateChanged(String roomId, boolean isMuted) {}
    default void onWhiteListAdded(String roomId, List<String> whitelist) {}
    default void onWhiteListRemoved(String roomId, List<String> whitelist) {}
}

// Plain local stand-in for the Easemob IM SDK (in-memory, one JVM; no network).
package com.hyphenate;

import java.util.List;

/** Group events for the signed-in user (the stand-in fires the ones marked "fired"). */
public interface EMGroupChangeListener {
    default void onUserRemoved(String groupId, String groupName) {}                       // fired
    default void onGroupDestroyed(String groupId, String groupName) {}                    // fired
    default void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String msg) {} // fired
    default void onMemberJoined(String groupId, String member) {}                         // fired
    default void onMemberExited(String groupId, String member) {}                         // fired
    default void onOwnerChanged(String groupId, String newOwner, String oldOwner) {}      // fired
    default void onAnnouncementChanged(String groupId, String announcement) {}            // fired
    default void onAllMemberMuteStateChanged(String groupId, boolean isMuted) {}
    default void onWhiteListAdded(String groupId, List<String> whitelist) {}
    default void onWhiteListRemoved(String groupId, List<String> whitelist) {}
}

// Plain local stand-in for the Easemob IM SDK (in-memory, one JVM; no network).
package com.hyphenate;

/** Contact events for the signed-in user. */
public interface EMContactListener {
    default void onContactAdded(String username) {}
    default void onContactDeleted(String username) {}
    default void onContactInvited(String username, String reason) {}
    default void onFriendRequestAccepted(String username) {}
    default void onFriendRequestDeclined(String username) {}
}

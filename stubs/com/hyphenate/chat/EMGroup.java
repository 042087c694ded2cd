// Plain local stand-in for the Easemob IM SDK (in-memory, one JVM; no network).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/** A group on the in-memory server (created by the app server's stand-in through EMServer.createGroup). */
public class EMGroup {
    private final String groupId;
    String groupName, owner, announcement = "", description = "";
    final List<String> members = new ArrayList<>(); // not including the owner

    EMGroup(String groupId) { this.groupId = groupId; }

    public String getGroupId() { return groupId; }
    public String getGroupName() { return groupName; }
    public String getOwner() { return owner; }
    /** Members other than the owner. */
    public List<String> getMembers() { synchronized (EMServer.LOCK) { return new ArrayList<>(members); } }
    /** Everyone, owner included. */
    public int getMemberCount() { synchronized (EMServer.LOCK) { return members.size() + (owner == null ? 0 : 1); } }
    public String getAnnouncement() { return announcement; }
    public String getDescription() { return description; }

    boolean has(String user) { return user != null && (user.equals(owner) || members.contains(user)); }
    List<String> everyone() {
        List<String> all = new ArrayList<>();
        if (owner != null) all.add(owner);
        all.addAll(members);
        return all;
    }
    @Override public String toString() { return "EMGroup{" + groupId + " " + groupName + " owner=" + owner + " " + members + "}"; }
}

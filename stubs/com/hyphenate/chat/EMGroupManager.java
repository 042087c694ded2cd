// Plain local stand-in for the Easemob IM SDK (in-memory, one JVM; no network).
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Groups the signed-in user belongs to (groups are made by the app server: EMServer.createGroup). */
public class EMGroupManager {
    final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<>();

    EMGroupManager() {}

    /** Groups are always at hand; nothing to do. */
    public void loadAllGroups() {}
    /** A group the signed-in user is in, else null. */
    public EMGroup getGroup(String groupId) {
        synchronized (EMServer.LOCK) {
            EMGroup g = EMServer.groups.get(groupId);
            return g != null && g.has(EMServer.me()) ? g : null;
        }
    }
    public List<EMGroup> getAllGroups() {
        synchronized (EMServer.LOCK) { return EMServer.me() == null ? new ArrayList<>() : EMServer.groupsOf(EMServer.me()); }
    }
    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        if (EMServer.me() == null) throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        return getAllGroups();
    }
    public void addGroupChangeListener(EMGroupChangeListener l) { if (l != null && !listeners.contains(l)) listeners.add(l); }
    public void removeGroupChangeListener(EMGroupChangeListener l) { listeners.remove(l); }
}

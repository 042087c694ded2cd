// Plain local stand-in for the Easemob IM SDK (in-memory, one JVM; no network).
package com.hyphenate.chat;

import com.hyphenate.EMChatRoomChangeListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Chat rooms: the app only leaves them; the stand-in keeps no rooms, so leaving does nothing. */
public class EMChatRoomManager {
    final List<EMChatRoomChangeListener> listeners = new CopyOnWriteArrayList<>();

    EMChatRoomManager() {}

    public void leaveChatRoom(String roomId) {}
    public void addChatRoomChangeListener(EMChatRoomChangeListener l) { if (l != null && !listeners.contains(l)) listeners.add(l); }
    public void removeChatRoomListener(EMChatRoomChangeListener l) { listeners.remove(l); }
    public void removeChatRoomChangeListener(EMChatRoomChangeListener l) { listeners.remove(l); }
}

// Plain local stand-in for the Easemob IM SDK (in-memory, one JVM; no network).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * One user's conversation. All its messages are "in the DB" (the in-memory server); the last
 * memCount of them are "loaded in memory" (getAllMessages). Signing in loads the last message;
 * loadMoreMsgFromDB loads older ones; new messages join memory.
 */
public class EMConversation {
    public enum EMConversationType { Chat, GroupChat, ChatRoom }

    private final String id;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>(); // by msgTime, oldest first
    private int memCount;
    private String extField = "";

    EMConversation(String id, EMConversationType type) { this.id = id; this.type = type; }

    static EMConversationType typeOf(EMMessage.ChatType t) {
        return t == EMMessage.ChatType.GroupChat ? EMConversationType.GroupChat
                : t == EMMessage.ChatType.ChatRoom ? EMConversationType.ChatRoom : EMConversationType.Chat;
    }

    public String conversationId() { return id; }
    public EMConversationType getType() { return type; }
    public boolean isGroup() { return type != EMConversationType.Chat; }

    /** Inserts by time, or replaces the message with the same id. */
    void put(EMMessage m) {
        synchronized (EMServer.LOCK) {
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getMsgId().equals(m.getMsgId())) { messages.set(i, m); return; }
            }
            int i = messages.size();
            while (i > 0 && messages.get(i - 1).getMsgTime() > m.getMsgTime()) i--;
            if (i >= messages.size() - memCount) memCount++;
            messages.add(i, m);
        }
    }
    /** Forget what is loaded, keep the last message (a fresh sign-in). */
    void unload() { synchronized (EMServer.LOCK) { memCount = Math.min(1, messages.size()); } }

    public List<EMMessage> getAllMessages() {
        synchronized (EMServer.LOCK) { return new ArrayList<>(messages.subList(messages.size() - memCount, messages.size())); }
    }
    public int getAllMsgCount() { synchronized (EMServer.LOCK) { return messages.size(); } }

    /** Loads up to pageSize messages older than startMsgId (null/empty: the newest) and returns them. */
    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        synchronized (EMServer.LOCK) {
            int end = messages.size();
            if (startMsgId != null && !startMsgId.isEmpty()) {
                end = indexOf(startMsgId);
                if (end < 0) return new ArrayList<>();
            }
            int start = Math.max(0, end - Math.max(0, pageSize));
            memCount = Math.max(memCount, messages.size() - start);
            return new ArrayList<>(messages.subList(start, end));
        }
    }
    private int indexOf(String msgId) {
        for (int i = 0; i < messages.size(); i++) if (messages.get(i).getMsgId().equals(msgId)) return i;
        return -1;
    }

    public EMMessage getMessage(String msgId, boolean markAsRead) {
        synchronized (EMServer.LOCK) {
            int i = indexOf(msgId);
            if (i < 0) return null;
            if (markAsRead) messages.get(i).setUnread(false);
            return messages.get(i);
        }
    }
    public void removeMessage(String msgId) {
        synchronized (EMServer.LOCK) {
            int i = indexOf(msgId);
            if (i < 0) return;
            if (i >= messages.size() - memCount) memCount--;
            messages.remove(i);
        }
    }
    public void clearAllMessages() { synchronized (EMServer.LOCK) { messages.clear(); memCount = 0; } }

    public EMMessage getLastMessage() {
        synchronized (EMServer.LOCK) { return messages.isEmpty() ? null : messages.get(messages.size() - 1); }
    }
    public EMMessage getLatestMessageFromOthers() {
        synchronized (EMServer.LOCK) {
            for (int i = messages.size() - 1; i >= 0; i--)
                if (messages.get(i).direct() == EMMessage.Direct.RECEIVE) return messages.get(i);
            return null;
        }
    }

    public int getUnreadMsgCount() {
        synchronized (EMServer.LOCK) {
            int n = 0;
            for (EMMessage m : messages) if (m.isUnread() && m.direct() == EMMessage.Direct.RECEIVE) n++;
            return n;
        }
    }
    public void markAllMessagesAsRead() { synchronized (EMServer.LOCK) { for (EMMessage m : messages) m.setUnread(false); } }
    public void markMessageAsRead(String msgId) { getMessage(msgId, true); }

    public String getExtField() { return extField; }
    public void setExtField(String ext) { extField = ext == null ? "" : ext; }

    @Override public String toString() { return "EMConversation{" + id + " " + type + " " + getAllMsgCount() + " msgs}"; }
}

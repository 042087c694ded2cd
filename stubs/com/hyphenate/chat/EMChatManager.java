// Plain local stand-in for the Easemob IM SDK (in-memory, one JVM; no network).
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Messages and conversations of the signed-in user (stored on the in-memory server). */
public class EMChatManager {
    final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {}

    /**
     * Sends now: status SUCCESS, stored in the sender's and receivers' conversations, receivers
     * told; then the status callback runs (onSuccess, or onError with USER_NOT_LOGIN,
     * NETWORK_ERROR, USER_NOT_FOUND, GROUP_INVALID_ID, GROUP_NOT_JOINED, MESSAGE_INVALID).
     */
    public void sendMessage(EMMessage message) {
        EMClient c = EMClient.getInstance();
        if (c.getCurrentUser() != null && !c.isConnected()) {
            message.setStatus(EMMessage.Status.FAIL);
            synchronized (EMServer.LOCK) {
                if (message.getType() != EMMessage.Type.CMD) conversationFor(message).put(message);
            }
            EMServer.callback(message, EMError.NETWORK_ERROR, "not connected");
            return;
        }
        EMServer.send(c.getCurrentUser(), message);
    }
    /** Stores a message in the signed-in user's conversation without sending it. */
    public void saveMessage(EMMessage message) {
        synchronized (EMServer.LOCK) {
            if (EMServer.me() == null || message.conversationId() == null) return;
            if (message.getMsgId() == null) message.setMsgId(java.util.UUID.randomUUID().toString());
            conversationFor(message).put(message);
        }
    }
    private EMConversation conversationFor(EMMessage m) {
        return EMServer.conv(EMServer.me(), m.conversationId(), EMConversation.typeOf(m.getChatType()));
    }
    /** Withdraws one of your sent messages within 2 minutes (else MESSAGE_RECALL_TIME_LIMIT). */
    public void recallMessage(EMMessage message) throws HyphenateException { EMServer.recall(EMServer.me(), message); }

    public EMConversation getConversation(String id) {
        synchronized (EMServer.LOCK) { return EMServer.me() == null ? null : EMServer.convsOf(EMServer.me()).get(id); }
    }
    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        synchronized (EMServer.LOCK) {
            if (EMServer.me() == null || id == null) return null;
            EMConversation c = EMServer.convsOf(EMServer.me()).get(id);
            if (c == null && createIfNotExists)
                c = EMServer.conv(EMServer.me(), id, type != null ? type : EMConversation.EMConversationType.Chat);
            return c;
        }
    }
    /** id → conversation for the signed-in user. */
    public Map<String, EMConversation> getAllConversations() {
        synchronized (EMServer.LOCK) {
            return EMServer.me() == null ? new LinkedHashMap<>() : new LinkedHashMap<>(EMServer.convsOf(EMServer.me()));
        }
    }
    public boolean deleteConversation(String id, boolean deleteMessages) {
        synchronized (EMServer.LOCK) { return EMServer.me() != null && EMServer.convsOf(EMServer.me()).remove(id) != null; }
    }
    /** Conversations are loaded at sign-in (each with its last message); nothing to do. */
    public void loadAllConversations() {}
    /** Loads up to pageSize older messages (before startMsgId) of a conversation into memory and returns them. */
    public List<EMMessage> fetchHistoryMessages(String id, EMConversation.EMConversationType type, int pageSize, String startMsgId) throws HyphenateException {
        EMConversation c = getConversation(id, type, true);
        if (c == null) throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        return c.loadMoreMsgFromDB(startMsgId, pageSize);
    }
    public void markAllConversationsAsRead() { for (EMConversation c : getAllConversations().values()) c.markAllMessagesAsRead(); }
    public int getUnreadMessageCount() {
        int n = 0;
        for (EMConversation c : getAllConversations().values()) n += c.getUnreadMsgCount();
        return n;
    }

    public void addMessageListener(EMMessageListener l) { if (l != null && !listeners.contains(l)) listeners.add(l); }
    public void removeMessageListener(EMMessageListener l) { listeners.remove(l); }
}

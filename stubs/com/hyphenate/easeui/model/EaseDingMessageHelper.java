// Plain local stand-in for the EaseUI kit (com.hyphenate.easeui, Easemob's chat UI module); own code written from the app's calls.
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMMessage;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Group "ding" messages (sent needing group read acks): who has read each one, and the row
 * listening for changes. addAckUser is the stand-in's hook for a member reading one.
 */
public class EaseDingMessageHelper {
    public interface IAckUserUpdateListener { void onUpdate(List<String> list); }

    private static final EaseDingMessageHelper INSTANCE = new EaseDingMessageHelper();
    private final Map<String, List<String>> ackUsers = new HashMap<>();
    private final Map<String, WeakReference<IAckUserUpdateListener>> listeners = new HashMap<>();

    private EaseDingMessageHelper() {}
    public static EaseDingMessageHelper get() { return INSTANCE; }

    public boolean isDingMessage(EMMessage message) { return message != null && message.isNeedGroupAck(); }

    /** The listener (held weakly) hears the read-user list of this message whenever it grows. */
    public synchronized void setUserUpdateListener(EMMessage message, IAckUserUpdateListener listener) {
        if (message == null) return;
        if (listener == null) listeners.remove(message.getMsgId());
        else listeners.put(message.getMsgId(), new WeakReference<>(listener));
    }

    /** Forgets the message's read users and listener. */
    public synchronized void delete(EMMessage message) {
        if (message == null) return;
        ackUsers.remove(message.getMsgId());
        listeners.remove(message.getMsgId());
    }

    /** Stand-in hook: user has read the ding message; updates its ack count and tells the listener. */
    public void addAckUser(EMMessage message, String user) {
        IAckUserUpdateListener l = null;
        List<String> copy;
        synchronized (this) {
            List<String> users = ackUsers.computeIfAbsent(message.getMsgId(), k -> new ArrayList<>());
            if (user == null || users.contains(user)) return;
            users.add(user);
            message.setGroupAckCount(users.size());
            copy = new ArrayList<>(users);
            WeakReference<IAckUserUpdateListener> ref = listeners.get(message.getMsgId());
            if (ref != null) l = ref.get();
        }
        if (l != null) l.onUpdate(copy);
    }
    /** Users who have read the message (a copy). */
    public synchronized List<String> getAckUsers(EMMessage message) {
        List<String> users = message == null ? null : ackUsers.get(message.getMsgId());
        return users == null ? new ArrayList<>() : new ArrayList<>(users);
    }
}

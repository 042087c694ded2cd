// Plain local stand-in for the Easemob IM SDK (in-memory, one JVM; no network).
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.EMError;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.exceptions.HyphenateException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * The in-memory "IM server" shared by every session in this JVM: accounts, contacts, friend
 * requests, groups, each user's stored conversations, and events waiting for users who are not
 * signed in. The process plays one signed-in user at a time (EMClient); the public static methods
 * here are hooks for the app server's stand-in and for tests, which play the other users.
 * Listeners and callbacks run on one background thread, in order; awaitIdle() waits for it.
 */
public final class EMServer {
    private EMServer() {}

    static final Object LOCK = new Object();
    static final Map<String, String> accounts = new HashMap<>();
    static final Map<String, Set<String>> contacts = new HashMap<>();
    static final Map<String, LinkedHashMap<String, String>> requests = new HashMap<>(); // to -> (from -> reason)
    static final Map<String, EMGroup> groups = new LinkedHashMap<>();
    static final Map<String, LinkedHashMap<String, EMConversation>> conversations = new HashMap<>();
    static final Map<String, List<Runnable>> pendingEvents = new HashMap<>(); // for users not online
    static final Set<String> unreachable = new HashSet<>();
    static final List<EMMessage> sent = new ArrayList<>();
    static final long RECALL_LIMIT_MS = 2 * 60 * 1000;

    // ---- callback thread ----
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "EMStandIn-callbacks");
        t.setDaemon(true);
        return t;
    });
    private static final Object idle = new Object();
    private static long posted, done;
    private static final List<Throwable> errors = Collections.synchronizedList(new ArrayList<>());
    private static volatile Thread callbackThread;

    static void post(Runnable r) {
        synchronized (idle) { posted++; }
        executor.execute(() -> {
            callbackThread = Thread.currentThread();
            try { r.run(); } catch (Throwable t) { errors.add(t); t.printStackTrace(); }
            finally { synchronized (idle) { done++; idle.notifyAll(); } }
        });
    }

    /** Test hook: waits (up to 10 s) until every queued listener/callback has run. */
    public static void awaitIdle() {
        if (Thread.currentThread() == callbackThread) return;
        long until = System.currentTimeMillis() + 10_000;
        synchronized (idle) {
            while (done < posted && System.currentTimeMillis() < until) {
                try { idle.wait(50); } catch (InterruptedException e) { Thread.currentThread().interrupt(); return; }
            }
        }
    }
    /** Test hook: exceptions thrown by app listeners/callbacks on the callback thread. */
    public static List<Throwable> callbackErrors() { return new ArrayList<>(errors); }

    // ---- whole state ----
    /** Test hook: empties the server, signs the client out (keeps its init context) and drops all listeners. */
    public static void reset() {
        awaitIdle();
        synchronized (LOCK) {
            accounts.clear(); contacts.clear(); requests.clear(); groups.clear(); conversations.clear();
            pendingEvents.clear(); unreachable.clear(); sent.clear(); errors.clear();
            EMClient.getInstance().resetState();
        }
    }

    // ---- accounts ----
    /** Hook for the app server's stand-in: registers an IM user (duplicate → USER_ALREADY_EXIST). */
    public static void createAccount(String username, String password) throws HyphenateException {
        synchronized (LOCK) {
            if (username == null || username.trim().isEmpty()) throw new HyphenateException(EMError.INVALID_USER_NAME, "invalid user name");
            if (password == null || password.isEmpty()) throw new HyphenateException(EMError.INVALID_PASSWORD, "invalid password");
            if (accounts.containsKey(username)) throw new HyphenateException(EMError.USER_ALREADY_EXIST, "user already exists: " + username);
            accounts.put(username, password);
        }
    }
    /** Test hook: whether the IM user exists. */
    public static boolean hasAccount(String username) { synchronized (LOCK) { return accounts.containsKey(username); } }

    static String me() { return EMClient.getInstance().getCurrentUser(); }
    static boolean online(String user) {
        EMClient c = EMClient.getInstance();
        return user != null && user.equals(c.getCurrentUser()) && c.isConnected();
    }
    static void requireAccount(String user) throws HyphenateException {
        if (user == null || !accounts.containsKey(user)) throw new HyphenateException(EMError.USER_NOT_FOUND, "User not found: " + user);
    }

    /** Runs event now (callback thread) if user is signed in and connected, else when they next are. */
    static void tell(String user, Runnable event) {
        if (online(user)) post(event);
        else pendingEvents.computeIfAbsent(user, k -> new ArrayList<>()).add(event);
    }
    static void flush(String user) {
        List<Runnable> q = pendingEvents.remove(user);
        if (q != null) for (Runnable r : q) post(r);
    }
    static void toContacts(String user, Consumer<EMContactListener> f) {
        tell(user, () -> { for (EMContactListener l : EMClient.getInstance().contactManager().listeners) f.accept(l); });
    }
    static void toGroups(String user, Consumer<EMGroupChangeListener> f) {
        tell(user, () -> { for (EMGroupChangeListener l : EMClient.getInstance().groupManager().listeners) f.accept(l); });
    }
    static void toMessages(String user, Consumer<EMMessageListener> f) {
        tell(user, () -> { for (EMMessageListener l : EMClient.getInstance().chatManager().listeners) f.accept(l); });
    }

    // ---- contacts ----
    static Set<String> contactSet(String user) { return contacts.computeIfAbsent(user, k -> new LinkedHashSet<>()); }
    /** Test hook: makes two users contacts at once (no request). */
    public static void makeContacts(String a, String b) {
        synchronized (LOCK) { contactSet(a).add(b); contactSet(b).add(a); }
    }
    /** Test hook: a user's contacts. */
    public static List<String> contactsOf(String user) { synchronized (LOCK) { return new ArrayList<>(contactSet(user)); } }
    /** Test hook: friend requests waiting for user (from → reason). */
    public static Map<String, String> friendRequestsFor(String user) {
        synchronized (LOCK) { return new LinkedHashMap<>(requests.getOrDefault(user, new LinkedHashMap<>())); }
    }

    /** Test hook: from asks to to be a contact (the target's contact listener gets onContactInvited). */
    public static void friendRequest(String from, String to, String reason) throws HyphenateException {
        synchronized (LOCK) {
            requireAccount(from); requireAccount(to);
            if (from.equals(to)) throw new HyphenateException(EMError.USER_ILLEGAL_ARGUMENT, "can't add yourself");
            if (contactSet(from).contains(to)) throw new HyphenateException(EMError.USER_ILLEGAL_ARGUMENT, to + " is already a contact");
            requests.computeIfAbsent(to, k -> new LinkedHashMap<>()).put(from, reason);
            if (to.equals(me()) && EMClient.getInstance().getOptions().getAcceptInvitationAlways()) {
                acceptFriendRequestAs(to, from);
                return;
            }
            toContacts(to, l -> l.onContactInvited(from, reason));
        }
    }
    /** Test hook: a friend request from another user arrives for the signed-in user. */
    public static void incomingFriendRequest(String from, String reason) throws HyphenateException {
        synchronized (LOCK) {
            if (me() == null) throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
            friendRequest(from, me(), reason);
        }
    }
    /** Test hook: user accepts from's request (both become contacts; from is told). */
    public static void acceptFriendRequestAs(String user, String from) throws HyphenateException {
        synchronized (LOCK) {
            requireAccount(from);
            Map<String, String> mine = requests.get(user);
            if (mine == null || !mine.containsKey(from)) throw new HyphenateException(EMError.USER_ILLEGAL_ARGUMENT, "no friend request from " + from);
            mine.remove(from);
            makeContacts(user, from);
            toContacts(user, l -> l.onContactAdded(from));
            toContacts(from, l -> { l.onFriendRequestAccepted(user); l.onContactAdded(user); });
        }
    }
    /** Test hook: user declines from's request (from is told). */
    public static void declineFriendRequestAs(String user, String from) throws HyphenateException {
        synchronized (LOCK) {
            requireAccount(from);
            Map<String, String> mine = requests.get(user);
            if (mine == null || mine.remove(from) == null) throw new HyphenateException(EMError.USER_ILLEGAL_ARGUMENT, "no friend request from " + from);
            toContacts(from, l -> l.onFriendRequestDeclined(user));
        }
    }
    /** Test hook: user removes other from contacts (both sides; user's conversation with other goes too; other is told). */
    public static void deleteContactAs(String user, String other) throws HyphenateException {
        synchronized (LOCK) {
            requireAccount(other);
            if (!contactSet(user).remove(other)) throw new HyphenateException(EMError.USER_ILLEGAL_ARGUMENT, other + " is not a contact");
            contactSet(other).remove(user);
            LinkedHashMap<String, EMConversation> convs = conversations.get(user);
            if (convs != null) convs.remove(other);
            toContacts(other, l -> l.onContactDeleted(user));
        }
    }

    // ---- groups ----
    /** Hook for the app server's stand-in: creates (or replaces) a group; members other than owner are told. */
    public static EMGroup createGroup(String groupId, String name, String owner, List<String> members) {
        synchronized (LOCK) {
            EMGroup g = new EMGroup(groupId);
            g.groupName = name;
            g.owner = owner;
            if (members != null) for (String m : members) if (m != null && !m.equals(owner) && !g.members.contains(m)) g.members.add(m);
            groups.put(groupId, g);
            for (String m : g.members) toGroups(m, l -> l.onAutoAcceptInvitationFromGroup(groupId, owner, ""));
            return g;
        }
    }
    /** Test hook: any group by id (joined or not), or null. */
    public static EMGroup getGroup(String groupId) { synchronized (LOCK) { return groups.get(groupId); } }
    private static EMGroup group(String groupId) {
        EMGroup g = groups.get(groupId);
        if (g == null) throw new IllegalArgumentException("no group " + groupId);
        return g;
    }
    /** Hook: renames a group and/or sets its announcement (null = unchanged); members hear of a new announcement. */
    public static void updateGroup(String groupId, String name, String announcement) {
        synchronized (LOCK) {
            EMGroup g = group(groupId);
            if (name != null) g.groupName = name;
            if (announcement != null) {
                g.announcement = announcement;
                for (String m : g.everyone()) toGroups(m, l -> l.onAnnouncementChanged(groupId, announcement));
            }
        }
    }
    /** Hook: adds members (they get onAutoAcceptInvitationFromGroup, the others onMemberJoined). */
    public static void addGroupMembers(String groupId, List<String> newMembers) {
        synchronized (LOCK) {
            EMGroup g = group(groupId);
            for (String n : newMembers) {
                if (g.has(n)) continue;
                for (String m : g.everyone()) toGroups(m, l -> l.onMemberJoined(groupId, n));
                g.members.add(n);
                toGroups(n, l -> l.onAutoAcceptInvitationFromGroup(groupId, g.owner, ""));
            }
        }
    }
    /** Hook: removes a member (or the member leaves): they get onUserRemoved, the others onMemberExited. */
    public static void removeGroupMember(String groupId, String member) {
        synchronized (LOCK) {
            EMGroup g = group(groupId);
            if (!g.members.remove(member)) return;
            String name = g.groupName;
            toGroups(member, l -> l.onUserRemoved(groupId, name));
            for (String m : g.everyone()) toGroups(m, l -> l.onMemberExited(groupId, member));
        }
    }
    /** Hook: gives the group to another member (the old owner stays a member). */
    public static void changeGroupOwner(String groupId, String newOwner) {
        synchronized (LOCK) {
            EMGroup g = group(groupId);
            String old = g.owner;
            if (newOwner.equals(old)) return;
            g.members.remove(newOwner);
            if (old != null) g.members.add(0, old);
            g.owner = newOwner;
            for (String m : g.everyone()) toGroups(m, l -> l.onOwnerChanged(groupId, newOwner, old));
        }
    }
    /** Hook: deletes a group; its members get onGroupDestroyed (their conversations stay). */
    public static void destroyGroup(String groupId) {
        synchronized (LOCK) {
            EMGroup g = groups.remove(groupId);
            if (g == null) return;
            String name = g.groupName;
            for (String m : g.everyone()) toGroups(m, l -> l.onGroupDestroyed(groupId, name));
        }
    }
    static List<EMGroup> groupsOf(String user) {
        List<EMGroup> out = new ArrayList<>();
        for (EMGroup g : groups.values()) if (g.has(user)) out.add(g);
        return out;
    }

    // ---- messages ----
    static LinkedHashMap<String, EMConversation> convsOf(String user) {
        return conversations.computeIfAbsent(user, k -> new LinkedHashMap<>());
    }
    static EMConversation conv(String user, String id, EMConversation.EMConversationType type) {
        return convsOf(user).computeIfAbsent(id, k -> new EMConversation(k, type));
    }
    /** Test hook: a user's stored conversations (id → conversation). */
    public static Map<String, EMConversation> conversationsOf(String user) {
        synchronized (LOCK) { return new LinkedHashMap<>(convsOf(user)); }
    }
    /** Test hook: every message sent through the server, oldest first (the senders' copies, commands included). */
    public static List<EMMessage> sentMessages() { synchronized (LOCK) { return new ArrayList<>(sent); } }

    /** Test hook: from sends text to user to (single chat); returns the sender's copy. */
    public static EMMessage sendAs(String from, String to, String text) {
        EMMessage m = EMMessage.createTxtSendMessage(text, to);
        return sendAs(from, m);
    }
    /** Test hook: from sends a built message (any type/chat type/attributes); returns it (status SUCCESS or FAIL). */
    public static EMMessage sendAs(String from, EMMessage m) {
        send(from, m);
        return m;
    }
    /** Test hook: delivers message from message.getFrom() to the signed-in user (single chat: "to" is set to them). */
    public static EMMessage deliverToCurrentUser(EMMessage m) {
        if (m.getChatType() == EMMessage.ChatType.Chat) m.setTo(me());
        return sendAs(m.getFrom(), m);
    }

    /** Stores m for its sender and receivers, tells the receivers, then calls m's status callback. */
    static void send(String from, EMMessage m) {
        int code = 0;
        String err = null;
        synchronized (LOCK) {
            m.setFrom(from);
            m.setDirection(EMMessage.Direct.SEND);
            if (m.getMsgId() == null) m.setMsgId(java.util.UUID.randomUUID().toString());
            List<String> receivers = new ArrayList<>();
            String to = m.getTo();
            if (from == null || !accounts.containsKey(from)) { code = EMError.USER_NOT_LOGIN; err = "not logged in"; }
            else if (to == null || to.isEmpty() || m.getBody() == null) { code = EMError.MESSAGE_INVALID; err = "message has no receiver or body"; }
            else if (m.getChatType() == EMMessage.ChatType.Chat) {
                if (!accounts.containsKey(to)) { code = EMError.USER_NOT_FOUND; err = "User not found: " + to; }
                else if (!to.equals(from)) receivers.add(to);
            } else if (m.getChatType() == EMMessage.ChatType.GroupChat) {
                EMGroup g = groups.get(to);
                if (g == null) { code = EMError.GROUP_INVALID_ID; err = "no group " + to; }
                else if (!g.has(from)) { code = EMError.GROUP_NOT_JOINED; err = from + " is not in group " + to; }
                else for (String u : g.everyone()) if (!u.equals(from)) receivers.add(u);
            }
            if (err == null) {
                m.setStatus(EMMessage.Status.SUCCESS);
                m.setDelivered(true);
                sent.add(m);
                boolean cmd = m.getType() == EMMessage.Type.CMD;
                boolean onlineOnly = cmd && ((EMCmdMessageBody) m.getBody()).isDeliverOnlineOnly();
                EMConversation.EMConversationType type = EMConversation.typeOf(m.getChatType());
                if (!cmd) conv(from, m.conversationId(), type).put(m);
                for (String r : receivers) {
                    EMMessage c = m.copyForReceiver();
                    if (!cmd) conv(r, c.conversationId(), type).put(c);
                    if (onlineOnly && !online(r)) continue;
                    List<EMMessage> one = Collections.singletonList(c);
                    toMessages(r, cmd ? l -> l.onCmdMessageReceived(one) : l -> l.onMessageReceived(one));
                }
            } else {
                m.setStatus(EMMessage.Status.FAIL);
            }
        }
        callback(m, code, err);
    }
    static void callback(EMMessage m, int code, String err) {
        com.hyphenate.EMCallBack cb = m.statusCallback();
        if (cb == null) return;
        if (err == null) post(cb::onSuccess); else post(() -> cb.onError(code, err));
    }

    /** Removes a sent message for its sender and receivers (within 2 minutes); online receivers get onMessageRecalled. */
    static void recall(String from, EMMessage m) throws HyphenateException {
        synchronized (LOCK) {
            if (from == null) throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
            if (m.direct() != EMMessage.Direct.SEND || !from.equals(m.getFrom()) || m.status() != EMMessage.Status.SUCCESS)
                throw new HyphenateException(EMError.MESSAGE_INVALID, "only a sent message of your own can be recalled");
            if (System.currentTimeMillis() - m.getMsgTime() > RECALL_LIMIT_MS)
                throw new HyphenateException(EMError.MESSAGE_RECALL_TIME_LIMIT, "message recall time limit exceeded");
            EMConversation mine = convsOf(from).get(m.conversationId());
            if (mine != null) mine.removeMessage(m.getMsgId());
            List<String> receivers = new ArrayList<>();
            if (m.getChatType() == EMMessage.ChatType.Chat) receivers.add(m.getTo());
            else if (groups.containsKey(m.getTo())) receivers.addAll(groups.get(m.getTo()).everyone());
            String convId = m.getChatType() == EMMessage.ChatType.Chat ? from : m.getTo();
            for (String r : receivers) {
                if (r.equals(from)) continue;
                EMConversation c = convsOf(r).get(convId);
                EMMessage copy = c == null ? null : c.getMessage(m.getMsgId(), false);
                if (copy == null) continue;
                c.removeMessage(m.getMsgId());
                List<EMMessage> one = Collections.singletonList(copy);
                toMessages(r, l -> l.onMessageRecalled(one));
            }
        }
    }
    /** Test hook: the sender of sent (a copy returned by sendAs) recalls it. */
    public static void recallAs(EMMessage sent) throws HyphenateException { recall(sent.getFrom(), sent); }

    // ---- connection ----
    /** Test hook: the signed-in user's connection drops (e.g. EMError.USER_LOGIN_ANOTHER_DEVICE, EMError.NETWORK_ERROR). */
    public static void disconnect(int errorCode) { EMClient.getInstance().dropConnection(errorCode); }
    /** Test hook: the connection comes back (onConnected; events held meanwhile are delivered). */
    public static void reconnect() { EMClient.getInstance().restoreConnection(); }

    // ---- calls (the remote side) ----
    /** Test hook: whether user answers calls; unreachable callees go to the push provider (or 802). Default reachable. */
    public static void setReachable(String user, boolean reachable) {
        synchronized (LOCK) { if (reachable) unreachable.remove(user); else unreachable.add(user); }
    }
    private static EMCallManager calls() { return EMClient.getInstance().callManager(); }
    /** Test hook: from calls the signed-in user (state RINGING; the session's ext is ext). Null when busy or not signed in. */
    public static EMCallSession incomingCall(String from, boolean video, String ext) {
        synchronized (LOCK) {
            if (me() == null || !EMClient.getInstance().isConnected() || !accounts.containsKey(from) || calls().isActive()) return null;
            calls().ring(from, ext, video ? EMCallSession.Type.VIDEO : EMCallSession.Type.VOICE);
            return calls().session();
        }
    }
    private static EMCallManager outgoing() {
        EMCallManager c = calls();
        if (!c.isActive() || c.session().isIncoming() || c.state() == CallState.ACCEPTED)
            throw new IllegalStateException("no outgoing call waiting for an answer");
        return c;
    }
    /** Test hook: the callee answers the outgoing call (ACCEPTED). */
    public static void remoteAnswer() {
        synchronized (LOCK) {
            EMCallManager c = outgoing();
            if (c.state() == CallState.CONNECTING) c.change(CallState.CONNECTED, CallError.ERROR_NONE);
            c.change(CallState.ACCEPTED, CallError.ERROR_NONE);
        }
    }
    /** Test hook: the callee declines the outgoing call (DISCONNECTED, REJECTED). */
    public static void remoteReject() { synchronized (LOCK) { outgoing().end(CallError.REJECTED, "remote:REJECTED"); } }
    /** Test hook: the other side hangs up / cancels (DISCONNECTED, ERROR_NONE). */
    public static void remoteHangup() { remoteEnd(CallError.ERROR_NONE); }
    /** Test hook: the call ends from the far side with error (e.g. ERROR_BUSY, ERROR_NORESPONSE, ERROR_TRANSPORT). */
    public static void remoteEnd(CallError error) {
        synchronized (LOCK) {
            if (!calls().isActive()) throw new IllegalStateException("no active call");
            calls().end(error, "remote:" + error);
        }
    }
    /** Test hook: network quality during the call (NETWORK_UNSTABLE with error, or NETWORK_NORMAL). */
    public static void remoteNetwork(boolean unstable, CallError error) {
        synchronized (LOCK) {
            if (!calls().isActive()) throw new IllegalStateException("no active call");
            calls().change(unstable ? CallState.NETWORK_UNSTABLE : CallState.NETWORK_NORMAL, unstable ? error : CallError.ERROR_NONE);
        }
    }
    /** Test hook: the latest call (current or ended), or null. */
    public static EMCallSession lastCall() { synchronized (LOCK) { return calls().lastSession(); } }
    /** Test hook: how the latest call ended: "local:end", "local:reject", "local:logout", "remote:" + the CallError (e.g. "remote:REJECTED"), or null while it lasts. */
    public static String lastCallEnd() { synchronized (LOCK) { return calls().lastEnd(); } }
}

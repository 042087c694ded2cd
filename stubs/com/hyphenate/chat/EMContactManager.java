// Plain local stand-in for the Easemob IM SDK (in-memory, one JVM; no network).
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Contacts and friend requests of the signed-in user. */
public class EMContactManager {
    final List<EMContactListener> listeners = new CopyOnWriteArrayList<>();

    EMContactManager() {}

    private static String me() throws HyphenateException {
        String me = EMServer.me();
        if (me == null) throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        return me;
    }
    /** Sends a friend request (unknown user → USER_NOT_FOUND; self or already a contact → USER_ILLEGAL_ARGUMENT). */
    public void addContact(String username, String reason) throws HyphenateException { EMServer.friendRequest(me(), username, reason); }
    /** Accepts username's pending request: both become contacts (onContactAdded). */
    public void acceptInvitation(String username) throws HyphenateException { EMServer.acceptFriendRequestAs(me(), username); }
    public void declineInvitation(String username) throws HyphenateException { EMServer.declineFriendRequestAs(me(), username); }
    /** Removes the contact on both sides and the conversation with them. */
    public void deleteContact(String username) throws HyphenateException { EMServer.deleteContactAs(me(), username); }
    public List<String> getAllContactsFromServer() throws HyphenateException { return EMServer.contactsOf(me()); }

    public void setContactListener(EMContactListener l) { if (l != null && !listeners.contains(l)) listeners.add(l); }
    public void removeContactListener(EMContactListener l) { listeners.remove(l); }
}

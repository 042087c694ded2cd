/*
 * Singleton that connects the Hyphenate IM client to the app. Each getInstance call runs listen,
 * which attaches the contact, group, command and connection listeners, and registers the
 * incoming-call receiver once per app Context. Contact events update contactIds, which
 * forCurrentUser resets when the signed-in user changes. Contact events also update the stored
 * invites, then post an EventBus tag on the main thread. Call commands and call broadcasts open
 * call screens only while neither isVideoCalling nor isVoiceCalling is set. A kick-out disconnect
 * opens the login screen with a reason flag. Settings reads and writes shared preferences on each
 * call.
 */
package com.soltefen.easeim.app;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseGroupListener;
import com.soltefen.easeim.mvp.model.dao.InviteMessageDao;
import com.soltefen.easeim.mvp.model.entity.InviteMessage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import me.jessyan.armscomponent.commonsdk.db.EntityCache;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.utils.ArouterUtils;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM part's own state on this device: the contacts it has seen come and go, and the IM
 * settings.
 */
public class IMHelper {
    /**
     * Built eagerly when the class loads; the listeners are attached only when getInstance runs
     * listen.
     */
    private static final IMHelper INSTANCE = new IMHelper();

    /**
     * Copy-on-write, so IM callback threads and getContactIds callers can iterate and change it
     * without a ConcurrentModificationException.
     */
    private final List<String> contactIds = new CopyOnWriteArrayList<>();
    /**
     * The IM user whose contacts contactIds holds; null until forCurrentUser first records one.
     */
    private String contactsOwner;
    private final Settings settings = new Settings();
    /** A call screen is open. */
    public boolean isVideoCalling, isVoiceCalling;

    /**
     * Both listeners are created once in the constructor, so every listen call passes the same
     * objects.
     */
    private final EMContactListener contactListener;
    private final EaseGroupListener groupListener;

    private IMHelper() {
        contactListener = new EMContactListener() {
            @Override
            public void onContactAdded(String username) {
                // Clears the list first if a different user is now signed in, so the add goes into
                // that user's list.
                forCurrentUser();
                // Skips a name already present, so a repeated add event does not duplicate it.
                if (!contactIds.contains(username)) {
                    contactIds.add(username);
                }
                post("imcontact_changed");
            }

            @Override
            public void onContactDeleted(String username) {
                // Removing an absent name changes nothing, but the change is still posted.
                contactIds.remove(username);
                post("imcontact_changed");
            }

            @Override
            public void onContactInvited(String username, String reason) {
                // A friend request received: kept for the new friends list, counted as unread.
                for (InviteMessage old : InviteMessageDao.getInstance().getAllInvites()) {
                    // Only an earlier request with no group id from the same sender is dropped, so
                    // group invites from that sender stay.
                    if (old.getGroupId() == null && username.equals(old.getFrom())) {
                        InviteMessageDao.getInstance().deleteInvite(username);
                    }
                }
                InviteMessage message = new InviteMessage();
                message.setFrom(username);
                message.setTime(System.currentTimeMillis());
                message.setReason(reason);
                // Stored as the enum ordinal, so reordering InviteMessageStatus would change the
                // meaning of saved rows.
                message.setStatus(InviteMessage.InviteMessageStatus.BEINVITEED.ordinal());
                InviteMessageDao.getInstance().saveInviteMessage(message);
                // Read, then write back one more; for example, 2 unread becomes 3.
                InviteMessageDao.getInstance().setUnreadCount(InviteMessageDao.getInstance().getUnreadCount() + 1);
                post("imcontact_changed");
            }
        };
        // All three group events only post the imgroup_chanaged tag; subscribers must use that
        // exact spelling to receive it.
        groupListener = new EaseGroupListener() {
            @Override
            public void onUserRemoved(String groupId, String groupName) {
                post("imgroup_chanaged");
            }

            @Override
            public void onGroupDestroyed(String groupId, String groupName) {
                post("imgroup_chanaged");
            }

            @Override
            public void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage) {
                post("imgroup_chanaged");
            }
        };
    }

    /** The contacts seen belong to the signed-in IM user; another user starts from none. */
    private synchronized void forCurrentUser() {
        // Null-safe check: a null user resets the list only if an owner was recorded. With owner
        // "a" and current user "b", the list is cleared and "b" is recorded.
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null ? contactsOwner != null : !user.equals(contactsOwner)) {
            contactIds.clear();
            contactsOwner = user;
        }
    }

    /**
     * Call commands (video_call, answer_call, reject_call, hangup_call, busy_call) go to the call
     * screens; a video_call while no call screen is open opens the video call screen for the callee.
     */
    private final EMMessageListener cmdListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                // Each message gets its own main-thread post; posts run in the order they were
                // queued.
                new Handler(Looper.getMainLooper()).post(() -> {
                    EMCmdMessageBody body = (EMCmdMessageBody) message.getBody();
                    // Only a video_call that arrives while neither call flag is set opens a
                    // screen; every other action only goes to EventBus.
                    if ("video_call".equals(body.action()) && !isVideoCalling && !isVoiceCalling) {
                        // The caller's user info comes with the invite; the call screen reads it from the cache.
                        EntityCache.getInstance().save(new Gson().fromJson(body.getParams().get("UserBean"), UserInfo.class));
                        Bundle bundle = new Bundle();
                        bundle.putString("imId", message.getFrom());
                        bundle.putString("agoraToken", body.getParams().get("agoraToken"));
                        bundle.putBoolean("isComingCall", true);
                        ArouterUtils.navigateTo("/im/VideoCall2Activity", bundle);
                    }
                    // Every command, including a video_call that just opened a screen, is also
                    // posted under the imcmd_message tag.
                    EventBus.getDefault().post(message, "imcmd_message");
                });
            }
        }
    };

    /**
     * The IM server signed this member out (another device, a password change, removed,
     * restricted): the login screen signs the app out too and shows why.
     */
    private final EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(int error) {
            // Maps the code to a flag: the three kicked-out codes give conflict, a removed user
            // gives account_removed, and a restricted service gives user_forbidden. Any other code
            // gives null, and nothing happens.
            String reason = error == EMError.USER_LOGIN_ANOTHER_DEVICE || error == EMError.USER_KICKED_BY_OTHER_DEVICE
                    || error == EMError.USER_KICKED_BY_CHANGE_PASSWORD ? "conflict"
                    : error == EMError.USER_REMOVED ? "account_removed"
                    : error == EMError.SERVER_SERVICE_RESTRICTED ? "user_forbidden" : null;
            if (reason != null) {
                Bundle bundle = new Bundle();
                // The reason is the Bundle key itself, set to true, so the login screen tells the
                // cases apart by which key is present.
                bundle.putBoolean(reason, true);
                // Navigation is posted to the main thread, since this callback is not bound to it.
                new Handler(Looper.getMainLooper()).post(() -> ArouterUtils.navigateTo("/login/LoginActivity", bundle));
            }
        }
    };

    /** An incoming call opens its screen for the callee, unless a call screen is open already. */
    private final BroadcastReceiver callReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Either flag set means a call screen is open, so the new call is dropped here.
            if (isVideoCalling || isVoiceCalling) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("imId", intent.getStringExtra("from"));
            bundle.putBoolean("isComingCall", true);
            // Only type "video" picks the video screen; any other or missing type opens the voice
            // screen.
            ArouterUtils.navigateTo("video".equals(intent.getStringExtra("type")) ? "/im/VideoCallActivity" : "/im/VoiceCallActivity", bundle);
        }
    };
    /**
     * The Context the call receiver was registered with; null until listen first runs.
     */
    private Context callsHeardBy;

    /** (Re)registers the listeners with the IM client; registering twice changes nothing. */
    private synchronized void listen() {
        EMClient.getInstance().contactManager().setContactListener(contactListener);
        EMClient.getInstance().groupManager().addGroupChangeListener(groupListener);
        EMClient.getInstance().chatManager().addMessageListener(cmdListener);
        EMClient.getInstance().addConnectionListener(connectionListener);
        // Registers only when the app Context differs from the one used last time, so repeated
        // getInstance calls do not register the receiver again.
        if (callsHeardBy != Utils.getApp()) {
            callsHeardBy = Utils.getApp();
            // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out; the filter uses the call
            // manager's incoming-call action.
            callsHeardBy.registerReceiver(callReceiver, new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction()), Context.RECEIVER_NOT_EXPORTED);
        }
    }

    /** Tells the IM screens (on the main thread) that contacts or groups changed. */
    private static void post(String tag) {
        // The tag serves as both the event object and its EventBus tag, so subscribers to that tag
        // receive a String.
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(tag, tag));
    }

    /**
     * Every call re-runs listen, so getInstance both returns the singleton and makes sure the
     * listeners are attached.
     */
    public static IMHelper getInstance() {
        INSTANCE.listen();
        return INSTANCE;
    }

    /**
     * Resets for a changed user first, then returns a copy, so callers can change the result
     * without touching the shared list.
     */
    public List<String> getContactIds() {
        forCurrentUser();
        return new ArrayList<>(contactIds);
    }

    /**
     * Always the same object; it holds no values and reads the preferences on each call.
     */
    public Settings getSettings() {
        return settings;
    }

    /**
     * IM settings, kept in the "im_settings" preferences.
     */
    public static class Settings {
        /**
         * Keys in the im_settings file; both default to true when never written.
         */
        private static final String AUTO_LOGIN = "auto_login";
        private static final String NEW_MESSAGE_NOTIFY = "new_message_notify";


        public boolean isAutoLogin() {
            return SPUtils.getInstance("im_settings").getBoolean(AUTO_LOGIN, true);
        }

        /**
         * Writes straight through SPUtils; nothing is cached in this object, so the next getter
         * sees the new value.
         */
        public void setAutoLogin(boolean autoLogin) {
            SPUtils.getInstance("im_settings").put(AUTO_LOGIN, autoLogin);
        }

        public boolean isNewMessageNotify() {
            return SPUtils.getInstance("im_settings").getBoolean(NEW_MESSAGE_NOTIFY, true);
        }

        public void setNewMessageNotify(boolean newMessageNotify) {
            SPUtils.getInstance("im_settings").put(NEW_MESSAGE_NOTIFY, newMessageNotify);
        }
    }
}

// Plain local stand-in for the EaseUI kit (com.hyphenate.easeui, Easemob's chat UI module); own code written from the app's calls.
package com.hyphenate.easeui.ui;

import com.hyphenate.EMGroupChangeListener;
import java.util.List;

/** Group events with empty defaults; override the ones you need. */
public abstract class EaseGroupListener implements EMGroupChangeListener {
    @Override public void onUserRemoved(String groupId, String groupName) {}
    @Override public void onGroupDestroyed(String groupId, String groupName) {}
    @Override public void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage) {}
    @Override public void onMemberJoined(String groupId, String member) {}
    @Override public void onMemberExited(String groupId, String member) {}
    @Override public void onOwnerChanged(String groupId, String newOwner, String oldOwner) {}
    @Override public void onAnnouncementChanged(String groupId, String announcement) {}
    @Override public void onAllMemberMuteStateChanged(String groupId, boolean isMuted) {}
    @Override public void onWhiteListAdded(String groupId, List<String> whitelist) {}
    @Override public void onWhiteListRemoved(String groupId, List<String> whitelist) {}
}

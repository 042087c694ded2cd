// Plain local stand-in for the EaseUI kit (com.hyphenate.easeui, Easemob's chat UI module); own code written from the app's calls.
package com.hyphenate.easeui.ui;

import com.hyphenate.EMChatRoomChangeListener;
import java.util.List;

/** Chat room events with empty defaults; override the ones you need. */
public abstract class EaseChatRoomListener implements EMChatRoomChangeListener {
    @Override public void onChatRoomDestroyed(String roomId, String roomName) {}
    @Override public void onMemberJoined(String roomId, String participant) {}
    @Override public void onMemberExited(String roomId, String roomName, String participant) {}
    @Override public void onRemovedFromChatRoom(int reason, String roomId, String roomName, String participant) {}
    @Override public void onAllMemberMuteStateChanged(String roomId, boolean isMuted) {}
    @Override public void onWhiteListAdded(String roomId, List<String> whitelist) {}
    @Override public void onWhiteListRemoved(String roomId, List<String> whitelist) {}
}

/*
 * Declares the callbacks a chat screen implements as an MVP IView. They cover showing the user,
 * group and sofa user, confirming and starting voice or video calls, picking gifts, reporting a
 * missing balance, and refreshing or stopping the refresh of messages.
 */
package com.soltefen.easeim.mvp.contract;

import com.jess.arms.mvp.IView;
import com.soltefen.easeim.mvp.model.entity.GroupInfo;
import me.jessyan.armscomponent.commonsdk.entity.CallPrice;
import me.jessyan.armscomponent.commonsdk.entity.Gift;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

import java.util.List;

public interface ChatContract {

  interface ChatView extends IView {

    void startVoiceCall(String toChatUsername, String callTag);

    void startVideoCallWithToken(String toChatUsername, String callTag, String agoraToken);

    void showUser(UserInfo userInfo);

    void showGroupInfo(GroupInfo groupInfo);

    void showSofaUser(UserInfo sofaUser);

    void showCallConfirm(String username, int callType, CallPrice callPrice, String agoraToken);

    void refreshLastMessage();

    void showGiftSelect(List<Gift> gifts);

    void showNoBalance();

    void setLoadingTitle(String title);

    void refreshMessages();

    void stopRefresh();
  }
}

package com.soltefen.easeim.mvp.contract;

import com.jess.arms.mvp.IView;
import com.soltefen.easeim.mvp.model.entity.GroupInfo;
import me.jessyan.armscomponent.commonsdk.entity.CallPrice;
import me.jessyan.armscomponent.commonsdk.entity.Gift;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

import java.util.List;

/**
 * View callbacks for the chat screen: gifts, profiles, group info, calls, progress and errors.
 */
public interface ChatContract {

  interface ChatView extends IView {

    void showInfo(String toImId, String imId, String callTag);

    void showGifts(List<Gift> list);

    void showError(String errorMsg);

    void onSuccess();

    void onFailure();

    void showMessage(String msg, String toUsername);

    void showUserInfo(UserInfo user);

    void startCall(String imId, int mediaType, CallPrice callPrice, String callTag);

    void showGroupInfo(GroupInfo group);

    void showProgress();

    void hideProgress();

    void showTargetUser(UserInfo user);
  }
}

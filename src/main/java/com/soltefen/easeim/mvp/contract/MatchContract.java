/*
 * Declares the match view's callbacks for replacing the list of matched users and showing the
 * media info of a match.
 */
package com.soltefen.easeim.mvp.contract;

import com.jess.arms.mvp.IView;
import com.soltefen.easeim.mvp.model.entity.MediaInfo;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

import java.util.List;

public interface MatchContract {
  interface FateMatchContractView extends IView {

    void updateMatchList(List<UserInfo> list);

    void showMatchInfo(MediaInfo mediaInfo);
  }
}

/*
 * View contract whose single callback receives an AppVersionInfo to display.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

import me.jessyan.armscomponent.commonsdk.entity.AppVersionInfo;

public interface ArticleContract {

    interface AboutUsContractView extends IView {
        void showArticle(AppVersionInfo version);

    }

}

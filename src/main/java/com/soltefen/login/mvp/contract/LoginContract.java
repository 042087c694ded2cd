/*
 * Callbacks that LoginPresenter makes on its screen: the outcome of a verification-code request, a
 * finished IM login, and a newer app version to offer.
 */
package com.soltefen.login.mvp.contract;

import com.jess.arms.mvp.IView;

import me.jessyan.armscomponent.commonsdk.entity.AppVersionInfo;

public interface LoginContract {
    interface LoginView extends IView {
        void onCodeSent();

        void onCodeSendFailed();

        void onImLoginSuccess();

        void showUpdate(AppVersionInfo appVersionInfo);
    }
}

/*
 * Callbacks that RegisterPresenter makes on its screen: the outcome of a verification-code request
 * and a finished IM login.
 */
package com.soltefen.login.mvp.contract;

import com.jess.arms.mvp.IView;

public interface RegisterContract {
    interface RegisterView extends IView {
        void onCodeSent();

        void onCodeSendFailed();

        void onImLoginSuccess();
    }
}

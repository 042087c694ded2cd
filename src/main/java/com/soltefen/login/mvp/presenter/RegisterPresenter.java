/*
 * Drives registration and password reset: it requests verification codes, registers an account,
 * logs the new user into the IM service, and resets a password. Each action subscribes to a model
 * or imService Observable with RxUtils schedulers bound to the view and an ErrorHandleSubscriber
 * that reports through mRootView. Registration shows the server message, caches the returned
 * UserInfo and starts the IM login. Only a successful IM login saves the token in the "share_data"
 * preferences.
 */
package com.soltefen.login.mvp.presenter;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.login.mvp.contract.RegisterContract.RegisterView;
import com.soltefen.login.mvp.model.LoginModel;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.component.im.service.IMService;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class RegisterPresenter extends BasePresenter<IModel, RegisterView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    /**
     * Used here only for postMessage in sendVerifyCode.
     */
    @Inject
    CommonModel commonModel;
    /**
     * Source of the register and resetPassword calls.
     */
    @Inject
    LoginModel loginModel;

    @Autowired(name = "/im/service/IMService")
    public IMService imService;

    @Inject
    public RegisterPresenter(RegisterView view) {
        super(view);
        // Fills the @Autowired fields through ARouter
        ARouter.getInstance().inject(this);
    }

    /**
     * The server message is shown for every reply, and the success flag picks onCodeSent or
     * onCodeSendFailed; transport errors go to errorHandler and call neither.
     */
    public void sendVerifyCode(String mobile, int event) {
        commonModel.postMessage(mobile, event)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object value) {
                        handleResult((BaseResponse) value);
                    }

                    public void handleResult(BaseResponse result) {
                        mRootView.showMessage(result.getMessage());
                        if (result.isSuccess()) {
                            mRootView.onCodeSent();
                        } else {
                            mRootView.onCodeSendFailed();
                        }
                    }
                });
    }

    public void register(String mobile, String verifyCode, String pwd, String pid) {
        // pid is sent as the form field "mid", and the package is always "android_0".
        loginModel.register(mobile, verifyCode, pwd, pid, "android_" + 0)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object value) {
                        handleResult((BaseResponse<UserInfo>) value);
                    }

                    public void handleResult(BaseResponse<UserInfo> result) {
                        // Unlike LoginPresenter.login, the server message is shown on success as
                        // well as on failure.
                        mRootView.showMessage(result.getMessage());
                        if (result.isSuccess()) {
                            UserInfo userBean = result.getResult();
                            // The user is cached before the IM login, so a failed IM login leaves
                            // it cached but saves no token.
                            UserCache.getInstance().setUserInfo(userBean);
                            loginIm(userBean);
                        }
                    }
                });
    }

    public void loginIm(UserInfo userInfo) {
        // The token written on success is the one from the registered userInfo captured here, not
        // anything from the IM reply.
        imService.sendMessage2(userInfo.getImId(), userInfo.getImPwd())
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object value) {
                        handleResult((BaseResponse) value);
                    }

                    public void handleResult(BaseResponse result) {
                        mRootView.showMessage(result.getMessage());
                        if (result.isSuccess()) {
                            SPUtils.getInstance("share_data").put("token", userInfo.getToken());
                            mRootView.onImLoginSuccess();
                        }
                    }
                });
    }

    /**
     * killMyself() is called on the view only when the reset succeeds; the message is shown either way.
     */
    public void resetPassword(String mobile, String verifyCode, String pwd) {
        // No cached user or stored token is touched; the reset only reports back to the view.
        loginModel.resetPassword(mobile, verifyCode, pwd)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object value) {
                        handleResult((BaseResponse) value);
                    }

                    public void handleResult(BaseResponse result) {
                        mRootView.showMessage(result.getMessage());
                        if (result.isSuccess()) {
                            mRootView.killMyself();
                        }
                    }
                });
    }

    /**
     * Clears four injected references after the base onDestroy(); both models and imService stay set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}

/*
 * Drives the login screen: it requests verification codes, signs in by password or code or by a
 * bindWeixin code, logs the returned user into the IM service, and checks for a newer app version.
 * Each request is an Observable from a model or imService, composed with RxUtils schedulers tied
 * to the view and subscribed with an ErrorHandleSubscriber whose onNext casts the reply and reacts
 * through mRootView. A successful account call caches the UserInfo in UserCache before the IM
 * login. Only a successful IM login stores the token in the "share_data" preferences that
 * initialize() checks.
 */
package com.soltefen.login.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.login.mvp.contract.LoginContract.LoginView;
import com.soltefen.login.mvp.model.LoginModel;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.component.im.service.IMService;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.entity.AppVersionInfo;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.socket.SocketClient;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class LoginPresenter extends BasePresenter<IModel, LoginView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    /**
     * Source of postMessage for verification codes and of the version lookup in checkAppVersion.
     */
    @Inject
    CommonModel commonModel;
    /**
     * Source of the login and bindWeixin account calls.
     */
    @Inject
    LoginModel loginModel;

    /**
     * Set by ARouter during construction rather than by Dagger; used by loginIm and logout.
     */
    @Autowired(name = "/im/service/IMService")
    public IMService imService;

    @Inject
    public LoginPresenter(LoginView view) {
        super(view);
        // Fills the @Autowired fields through ARouter
        ARouter.getInstance().inject(this);
    }

    /**
     * A user who signed in before (a stored token and a cached user) goes straight on to the main
     * screen.
     */
    public void initialize() {
        // TextUtils.isEmpty treats null and "" alike, so a missing key and an empty stored value
        // both keep the user on this screen.
        String token = SPUtils.getInstance("share_data").getString("token");
        if (!TextUtils.isEmpty(token) && UserCache.getInstance().getUserInfo() != null) {
            mRootView.onImLoginSuccess();
        }
    }

    /**
     * event is passed to postMessage untouched, and the server message is shown whatever the
     * outcome.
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

    public void login(String phone, String password, String verifyCode, int ispwd) {
        // The package argument is always "android_0", built by appending the literal 0.
        loginModel.login(phone, password, verifyCode, ispwd, "android_" + 0)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object value) {
                        // The raw ErrorHandleSubscriber delivers Object, so the value is cast back
                        // to the type that the model's Observable declares.
                        handleResult((BaseResponse<UserInfo>) value);
                    }

                    public void handleResult(BaseResponse<UserInfo> result) {
                        if (result.isSuccess()) {
                            UserInfo userBean = result.getResult();
                            // The user is cached before the IM login starts, so UserCache already
                            // holds it while loginIm runs; on failure only the server message is
                            // shown.
                            UserCache.getInstance().setUserInfo(userBean);
                            loginIm(result.getResult());
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    public void bindWeixin(String code) {
        // Same success path as login: the returned user is cached, then logged into IM.
        loginModel.bindWeixin(code)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object value) {
                        handleResult((BaseResponse<UserInfo>) value);
                    }

                    public void handleResult(BaseResponse<UserInfo> result) {
                        if (result.isSuccess()) {
                            UserInfo userBean = result.getResult();
                            UserCache.getInstance().setUserInfo(userBean);
                            loginIm(result.getResult());
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * Needs imService already set by ARouter and a UserInfo that carries IM credentials. A failed
     * IM login leaves the user cached but saves no new token.
     */
    public void loginIm(UserInfo userInfo) {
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
                            // The token comes from the captured userInfo argument, not from the IM
                            // reply.
                            SPUtils.getInstance("share_data").put("token", userInfo.getToken());
                            mRootView.onImLoginSuccess();
                        }
                    }
                });
    }

    /**
     * Clears the cached user and the stored token and closes the presence socket; the order does
     * not depend on any server reply.
     */
    public void logout() {
        // The user cache is cleared first, so initialize() already stops skipping the screen
        // before the token is removed.
        UserCache.getInstance().clearUserInfo();
        if (imService.isConnected2()) {
            imService.connect();
        }
        SPUtils.getInstance("share_data").remove("token");
        SocketClient.getInstance().disconnect();
    }

    public void checkAppVersion() {
        // Subscribed with RxUtils.applyEmptySchedulers, and an unsuccessful reply is dropped
        // without any message.
        commonModel.getBanners()
                .compose(RxUtils.applyEmptySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object value) {
                        handleResult((BaseResponse<AppVersionInfo>) value);
                    }

                    public void handleResult(BaseResponse<AppVersionInfo> result) {
                        if (result.isSuccess()) {
                            AppVersionInfo versionInfo = result.getResult();
                            int versionCode = AppUtils.getAppVersionCode();
                            // An update is offered only when the server's code is strictly higher:
                            // installed 12 against server 13 shows it, and 13 against 13 does not.
                            if (versionCode < versionInfo.getVersionCode()) {
                                mRootView.showUpdate(versionInfo);
                            }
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

/*
 * Backs a settings screen: on ON_CREATE it loads the charge settings, and each other method sends
 * one request through SettingModel or UserModel and passes the result to the view. logout stores a
 * token from its response in SharedPreferences via SPUtils and sets a WeChat status on the cached
 * user and on the view. Three methods fetch an HTML string and open it in WebviewHtmlActivity
 * under a fixed title. Every request except the initial load shows the loading indicator through
 * applySchedulersWithLoading.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.user.mvp.contract.SettingContract;
import com.soltefen.user.mvp.model.SettingModel;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.model.entity.ChargeSettings;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.ui.WebviewHtmlActivity;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class SettingPresenter extends BasePresenter<IModel, SettingContract.SettingView> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    @Inject
    SettingModel mSettingModel;
    @Inject
    UserModel mUserModel;

    @Inject
    public SettingPresenter(SettingContract.SettingView view) {
        super(view);
    }

    /**
     * Uses applySchedulers, not the loading variant, so the first load of the screen shows no
     * loading indicator.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void initDatas() {
        mSettingModel.fetchSettings()
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<ChargeSettings>) o);
                    }

                    public void handleResponse(BaseResponse<ChargeSettings> response) {
                        // Only a successful response reaches showSettings; on failure the view
                        // keeps what it had and shows the message.
                        if (response.isSuccess()) {
                            mRootView.showSettings(response.getResult());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    public void logout(String token) {
        mUserModel.fetchUserDetail(token)
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<JsonObject>) o);
                    }

                    // Reads the "token" member of the result. A JSON null leaves newToken null,
                    // and that null is what gets stored.
                    public void handleResponse(BaseResponse<JsonObject> response) {
                        if (response.isSuccess()) {
                            JsonObject json = response.getResult();
                            String newToken = null;
                            if (!json.get("token").isJsonNull()) {
                                newToken = json.get("token").getAsString();
                            }
                            // Stores the new token under "share_data". The cached user and the view
                            // are both set to WeChat status 1.
                            SPUtils.getInstance("share_data")
                                    .put("token", newToken);
                            UserCache.getInstance().getUserInfo().setWechatStatus(1);
                            mRootView.updateWechatStatus(1);
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * The message is shown on both outcomes. On success the same settingId and value that were
     * sent go to updateCharge, so the view shows the sent value, not one read back from the
     * server.
     */
    public void updateNumericSetting(final int settingId, final float value) {
        mSettingModel.saveSettingValue(settingId, value)
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse response) {
                        mRootView.showMessage(response.getMessage());
                        if (response.isSuccess()) {
                            mRootView.updateCharge(settingId, value);
                        }
                    }
                });
    }

    /**
     * The four time parts are passed to the model as given, with no hour or minute range check. On
     * success they go to updateSwitches unchanged.
     */
    public void updateSchedule(final int startWorkHour,
                               final int startWorkMinute,
                               final int endWorkHour,
                               final int endWorkMinute) {
        mSettingModel.saveSettings(startWorkHour, startWorkMinute, endWorkHour, endWorkMinute)
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse response) {
                        if (response.isSuccess()) {
                            mRootView.updateSwitches(startWorkHour, startWorkMinute, endWorkHour, endWorkMinute);
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }

                    // Replaces the error handler's path: the throwable's message is shown directly
                    // and super.onError is not called, so the RxErrorHandler never sees this
                    // error.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(t.getMessage());
                    }
                });
    }

    /**
     * Opens the fetched result string as page content under a fixed title, started from the view's
     * activity.
     */
    public void showPrivacyPolicy() {
        mSettingModel.fetchSettingValue()
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<String>) o);
                    }


                    // On failure no page opens, and only the server message is shown.
                    public void handleResponse(BaseResponse<String> response) {
                        if (response.isSuccess()) {
                            WebviewHtmlActivity.start(mRootView.getActivity(),
                                    "隐私政策", response.getResult());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Same flow as showPrivacyPolicy, but it fetches through fetchSettingTitle and uses its own
     * fixed title.
     */
    public void showUserAgreement() {
        mSettingModel.fetchSettingTitle()
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<String>) o);
                    }

                    public void handleResponse(BaseResponse<String> response) {
                        if (response.isSuccess()) {
                            WebviewHtmlActivity.start(mRootView.getActivity(),
                                    "用户协议", response.getResult());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * The same flow again, with fetchSettingKey and the title "关于我们".
     */
    public void showAboutUs() {
        mSettingModel.fetchSettingKey()
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<String>) o);
                    }

                    public void handleResponse(BaseResponse<String> response) {
                        if (response.isSuccess()) {
                            WebviewHtmlActivity.start(mRootView.getActivity(),
                                    "关于我们", response.getResult());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * After the base cleanup, clears four injected references; both models stay set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}

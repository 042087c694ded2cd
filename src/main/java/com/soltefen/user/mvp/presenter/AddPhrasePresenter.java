/*
 * Presenter that saves a phrase through SettingModel.updateSetting with a loading indicator. On
 * success it returns the server's Long result together with the submitted phrase to the view, and
 * on failure it shows the server message.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.soltefen.user.mvp.contract.NoticeContract;
import com.soltefen.user.mvp.model.SettingModel;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.IModel;

@ActivityScope
public class AddPhrasePresenter extends BasePresenter<IModel, NoticeContract.AddPhraseContract> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    SettingModel settingModel;

    @Inject
    public AddPhrasePresenter(NoticeContract.AddPhraseContract view) {
        super(view);
    }

    /**
     * phraseId and phrase pass unchanged to updateSetting; phrase is final so the anonymous
     * subscriber can hand the same text back in returnResult.
     */
    public void addPhrase(long phraseId, final String phrase) {
        settingModel.updateSetting(phraseId, phrase)
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Long>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<Long> response) {
                        if (response.isSuccess()) {
                            // The view receives the server's Long result, not phraseId, paired
                            // with the locally held phrase, because the response carries no text.
                            mRootView.returnResult(response.getResult(), phrase);
                        } else {
                            // On failure returnResult is not called, so the view keeps its current
                            // state.
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });

    }

    /**
     * Calls super.onDestroy() before clearing fields. After this, addPhrase would hand a null
     * RxErrorHandler to its subscriber.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}

/*
 * Drives the match screen by asking FateMatchModel for the match configuration and for a page of
 * matched users, then passing the results to the FateMatchContractView. Dagger supplies the view
 * through the constructor and the model and helpers through fields, while the constructor also
 * asks ARouter to fill imService. Each request shows a failed response as a view message, and
 * stream errors go to the injected RxErrorHandler.
 */
package com.soltefen.easeim.mvp.presenter;

import android.app.Application;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.easeim.mvp.contract.MatchContract.FateMatchContractView;
import com.soltefen.easeim.mvp.model.FateMatchModel;
import com.soltefen.easeim.mvp.model.entity.MediaInfo;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.component.im.service.IMService;
import me.jessyan.armscomponent.commonsdk.entity.CallPrice;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class FateMatchPresenter extends BasePresenter<IModel, FateMatchContractView> {
    @Inject
    RxErrorHandler errorHandler;

    @Inject
    Application application;

    @Inject
    ImageLoader imageLoader;

    @Inject
    AppManager appManager;

    @Inject
    FateMatchModel model;

    @Inject
    CommonModel commonModel;

    private CallPrice currentUser = null;

    @Autowired(name = "/im/service/IMService")
    public IMService imService;

    @Inject
    public FateMatchPresenter(FateMatchContractView rootView) {
        super(rootView);
        // Runs the generated ARouter injector, which sets imService from the
        // "/im/service/IMService" route; Dagger field injection happens only after the constructor
        // returns, so imService is the only field ready at this point.
        ARouter.getInstance().inject(this);
    }
    
    public void loadFateMatch() {
        model.fetchMatchConfig()
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<MediaInfo>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<MediaInfo> response) {
                        // A successful response with a null result updates nothing, so the view
                        // keeps whatever match info it already shows.
                        if (response.isSuccess()) {
                            MediaInfo result = response.getResult();
                            if (result != null) {
                                mRootView.showMatchInfo(result);
                            }
                        }  else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * All arguments are forwarded unchanged to fetchMatchUsers; none are checked here.
     */
    public void loadMatches(int frequency, String matchCity, int anchorNumber, int pageCount, int userSex, long callPriceId, String token, double lon, double lat) {
        model.fetchMatchUsers(frequency, matchCity, anchorNumber, pageCount, userSex, callPriceId, token, lon, lat)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<UserInfo>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<UserInfo>> response) {
                        if (response.isSuccess()) {
                            List<UserInfo> items = response.getResult();
                            // A null or empty list is ignored rather than clearing the view, so a
                            // later page with zero users leaves the earlier list in place.
                            if (null != items && items.size() > 0) {
                                mRootView.updateMatchList(items);
                            }
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the injected references on teardown; model and commonModel are not cleared.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

}

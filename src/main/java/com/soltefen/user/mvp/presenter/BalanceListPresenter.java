/*
 * Pages the user's balance records into the injected adapter and signals the view when a refresh
 * or load-more ends. setBalanceType triggers the first refresh. loadRecords requests the page in
 * pageIndex from fetchUserLevels, replaces the list on refresh or appends to it otherwise, and
 * shows an empty state when a refresh returns nothing.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.user.mvp.contract.StepContract.BalanceListContractModel;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.model.entity.BalanceLog;
import com.soltefen.user.mvp.ui.adapter.BalanceRecordAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 余额记录-Presenter
*/
@FragmentScope
public class BalanceListPresenter extends BasePresenter<IModel, BalanceListContractModel> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    @Inject
    UserModel userModel;
    @Inject
    BalanceRecordAdapter recordAdapter;

    /**
     * balanceType is stored by setBalanceType. loaded becomes true after the first successful
     * page, and pageIndex holds the next page to fetch.
     */
    private int balanceType;

    private boolean loaded = false;
    private int pageIndex = 0;

    @Inject
    public BalanceListPresenter(BalanceListContractModel contract) {
        super(contract);
    }

    /**
     * Only a call made before any successful load triggers a refresh; later calls just store the
     * new type.
     */
    public void setBalanceType(int balanceType) {
        this.balanceType = balanceType;
        if (!loaded)
            loadRecords(true);
    }


    public void loadRecords(boolean refresh) {

        // A refresh restarts at page 1, and each successful response increments pageIndex. So
        // after a refresh the next load-more asks for page 2, while a failure leaves pageIndex as
        // it is for a retry of the same page.
        if (refresh)
            pageIndex = 1;

        userModel.fetchUserLevels(pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    updateLoadingState(refresh);
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse<List<BalanceLog>> response) {
                        if (response.isSuccess()) {
                            loaded = true;
                            pageIndex++;
                            List<BalanceLog> datas = response.getResult();
                            if (refresh) {
                                // On refresh the adapter gets the result as it is, including null,
                                // and showEmpty2 follows when that result is null or has no items.
                                // A load-more that returns nothing adds no rows and shows no empty
                                // state.
                                recordAdapter.setNewData(datas);
                                if (datas == null || datas.size() == 0) {
                                    mRootView.showEmpty2();
                                }
                            } else
                                recordAdapter.addData((Collection) datas);
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    private void updateLoadingState(boolean refresh) throws Exception {
        if (refresh)
            mRootView.finishRefresh();
        else
            mRootView.finishLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}

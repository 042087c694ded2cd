/*
 * Loads a paged list of gift records into the injected adapter and reports refresh and load-more
 * state back to the view. requestRecords fixes the record type and user id, then refreshes. Later
 * pages come from loadRecords(false), which reads the same fields, so requestRecords must run
 * first. The page counter only advances after a successful response, so a failed or rejected load
 * leaves the next load-more asking for the same page again.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.user.mvp.contract.ProgressContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.GiftRecordListAdapter;
import io.reactivex.Observable;
import me.jessyan.armscomponent.commonsdk.entity.GiftRecord;

/**
 * Gift records: type 0 the gifts a user received, type 1 the gifts I gave.
 */
@FragmentScope
public class GiftRecordListPresenter extends BasePresenter<IModel, ProgressContract.GiftRecordListModel> {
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
    GiftRecordListAdapter giftRecordListAdapter;

    /**
     * Type 0 selects fetchUserHistory with userId. Any other value selects fetchUserRanks, which
     * takes no user id.
     */
    private int type;
    private long userId;
    /**
     * Last page loaded successfully. It starts at 1, and a successful refresh sets it back to 1.
     */
    private int page = 1;

    @Inject
    public GiftRecordListPresenter(ProgressContract.GiftRecordListModel rootView) {
        super(rootView);
    }

    public void requestRecords(int type, long userId) {
        this.type = type;
        this.userId = userId;
        loadRecords(true);
    }

    public void loadRecords(boolean refresh) {
        // A refresh always asks for page 1. A load-more asks for one past the last loaded page,
        // e.g. page 3 after pages 1 and 2 have loaded.
        int nextPage = refresh ? 1 : page + 1;
        Observable<BaseResponse<List<GiftRecord>>> observable = type == 0
                ? userModel.fetchUserHistory(userId, nextPage) : userModel.fetchUserRanks(nextPage);
        observable.compose(RxUtils.applySchedulers(mRootView))
                .doFinally(() -> {
                    if (refresh) mRootView.finishRefresh();
                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<GiftRecord>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<GiftRecord>> response) {
                        if (!response.isSuccess()) {
                            mRootView.showMessage(response.getMessage());
                            // The server rejected the call. Only a load-more needs closing here,
                            // since doFinally already closes a refresh.
                            if (!refresh) mRootView.finishLoadMore();
                            return;
                        }
                        List<GiftRecord> list = response.getResult();
                        // Committed only after the success check, so a rejected response never
                        // moves the page.
                        page = nextPage;
                        if (refresh) {
                            // A refresh replaces the adapter contents even when the list is null
                            // or empty, and then shows the empty view.
                            giftRecordListAdapter.setNewData(list);
                            if (list == null || list.isEmpty()) mRootView.showEmpty2();
                        } else if (list == null || list.isEmpty()) {
                            // An empty further page marks the end of the list, so the view stops
                            // offering load-more.
                            mRootView.finishLoadMoreWithNoData();
                        } else {
                            giftRecordListAdapter.addData(list);
                            mRootView.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super lets the shared RxErrorHandler report the error before the
                        // load-more indicator is closed.
                        super.onError(t);
                        if (!refresh) mRootView.finishLoadMore();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the framework helpers are dropped after BasePresenter's own teardown; userModel and
        // the adapter stay referenced.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}

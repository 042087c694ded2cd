/*
 * Loads the users who joined an activity, page by page, into the injected JoinedUsersAdapter, and
 * sends invitations for that activity. setActiveId stores the id and triggers a refresh only until
 * one load has succeeded; loadUsers then either restarts at page 1 and replaces the adapter data
 * or appends the next page. pageNum and loaded change only on successful responses, so a failed
 * request can simply be repeated.
 */
package com.soltefen.active.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.active.mvp.contract.ActionContract;
import com.soltefen.active.mvp.model.ActiveModel;
import com.soltefen.active.mvp.ui.adapter.JoinedUsersAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 活动用户列表展示
 */
@ActivityScope
public class JoinedUserListPresenter extends BasePresenter<IModel, ActionContract.ActionView> {

    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    @Inject
    ActiveModel activeModel;

    @Inject
    JoinedUsersAdapter joinedUsersAdapter;

    /**
     * Id used by both loadUsers and inviteUser; set only through setActiveId.
     */
    private long activeId;
    private boolean loaded = false;
    /**
     * Next page to request; 0 until the first refresh sets it to 1.
     */
    private int pageNum = 0;


    @Inject
    public JoinedUserListPresenter(ActionContract.ActionView view) {
        super(view);
    }

    /**
     * 设置活动Id
     */
    public void setActiveId(long activeId) {
        // After a successful load, a new id is stored but not fetched until loadUsers is called.
        this.activeId = activeId;
       if(!loaded){
           loadUsers(true);
       }
    }

    public void loadUsers(boolean refresh) {
        // A refresh always restarts from page 1; otherwise the next page is requested.
        if (refresh) {
            pageNum = 1;
        }
        // doFinally stops the refresh or load-more indicator after success, error or disposal
        // alike.
        activeModel.getJoinedUsers(activeId, pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> finishLoading(refresh))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        handleUsers(response);
                    }

                    // Example: a refresh requests page 1 and on success moves pageNum to 2, so the
                    // next load-more asks for page 2; a failed response leaves pageNum unchanged
                    // and shows the message.
                    public void handleUsers(BaseResponse<List<UserInfo>> response) {
                        if (response.isSuccess()) {
                            loaded = true;
                            pageNum++;
                            if (refresh) {
                                joinedUsersAdapter.setNewData(response.getResult());
                                // The empty view is shown only for a refresh that leaves the
                                // adapter with no data; an empty load-more page changes nothing.
                                if (joinedUsersAdapter.getData() == null || joinedUsersAdapter.getData().size() == 0) {
                                    mRootView.showEmptyView();
                                }
                            } else {
                                joinedUsersAdapter.addData((Collection) response.getResult());
                            }
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    private void finishLoading(boolean refresh) throws Exception {
        if (refresh) {
            mRootView.finishRefresh();
        } else {
            mRootView.finishLoadMore();
        }
    }

    /**
     * Invites a user to the stored activity; the message is always shown, onOperateSuccess only on
     * success.
     */
    public void inviteUser(long userId){
        activeModel.inviteUser(activeId, userId)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {

                        handleResult(response);
                    }

                    public void handleResult(BaseResponse response) {
                        mRootView.showMessage(response.getMessage());
                        if(response.isSuccess()){
                            mRootView.onOperateSuccess();
                        }
                    }
                });
    }

    /**
     * Clears injected framework references after the base teardown; the model and adapter stay
     * set.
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

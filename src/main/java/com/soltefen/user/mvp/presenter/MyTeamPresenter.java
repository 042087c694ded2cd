/*
 * Loads the user's team relation once, when the observed lifecycle is created, and fills the
 * injected MemberListAdapter with it. The superior user, if present, goes first with its friend
 * status set to 1, followed by all subordinates. showEmptyView is called only when the relation
 * itself is null, and the refresh indicator ends through doFinally whatever the outcome.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.user.mvp.contract.TeamContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.model.entity.UserRelation;
import com.soltefen.user.mvp.ui.adapter.MemberListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import com.jess.arms.utils.RxLifecycleUtils;

@ActivityScope
public class MyTeamPresenter extends BasePresenter<IModel, TeamContract.View> {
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
    MemberListAdapter memberAdapter;

    @Inject
    public MyTeamPresenter(TeamContract.View rootView) {
        super(rootView);
    }

    /**
     * Bound to ON_CREATE only, so a later refresh has to call requestDatas directly.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void requestDatas() {
        // The request runs on io and is delivered on the main thread. doFinally ends the refresh
        // after success, error or disposal.
        userModel.fetchUserStats()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(MyTeamPresenter.this::dismissLoading)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<UserRelation>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<UserRelation> result) {
                        if (result.isSuccess()) {
                            UserRelation relation = result.getResult();
                            if (relation != null) {
                                // Example: a superior A with subordinates [B, C] gives [A, B, C].
                                // No superior and an empty subordinate list give an empty list,
                                // which still goes to the adapter rather than to showEmptyView.
                                List<UserInfo> list = new ArrayList<>();
                                UserInfo superiorUser = relation.getSuperiorUser();
                                if (superiorUser != null) {
                                    // The flag is set on the returned object itself, and only for
                                    // the superior. Subordinates keep whatever status the server
                                    // sent.
                                    superiorUser.setFirendStatus(1);
                                    list.add(superiorUser);
                                }

                                List<UserInfo> subordinateUserList = relation.getSubordinateUserList();
                                if (subordinateUserList != null && subordinateUserList.size() > 0) {
                                    list.addAll(subordinateUserList);
                                }

                                memberAdapter.setNewData(list);
                            } else {
                                mRootView.showEmptyView();
                            }
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    private void dismissLoading() throws Exception {
        mRootView.finishRefresh();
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

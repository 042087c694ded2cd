/*
 * Backs the group info screen: setGroupId records the group and loads its details, and every later
 * action reads that stored id, so it must be called first. Leaving reloads the details on success.
 * Disbanding and exiting chain a second request through concatMap and close the screen only when
 * the chained response succeeds. Failed responses are shown as view messages, while exceptions
 * thrown between steps travel to the RxErrorHandler instead.
 */
package com.soltefen.easeim.mvp.presenter;

import com.alibaba.android.arouter.launcher.ARouter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.easeim.mvp.contract.GroupInfoContract.GroupInfoContractView;
import com.soltefen.easeim.mvp.model.GroupModel;
import com.soltefen.easeim.mvp.model.entity.GroupInfo;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class GroupInfoPresenter extends BasePresenter<IModel, GroupInfoContractView> {
    @Inject
    RxErrorHandler errorHandler;

    @Inject
    Application application;

    @Inject
    ImageLoader imageLoader;

    @Inject
    AppManager appManager;

    @Inject
    GroupModel model;

    /**
     * Set only through setGroupId; it is null until then and is passed as is to each model call.
     */
    private String groupId;

    @Inject
    public GroupInfoPresenter(GroupInfoContractView rootView) {
        super(rootView);
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
        loadGroupInfo();
    }

    public void loadGroupInfo() {
        // Schedulers are set explicitly here, and doFinally hides the loading view whether the
        // stream completes, fails or is disposed by the lifecycle binding.
        model.fetchGroupDetail(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<GroupInfo>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<GroupInfo> response) {
                        if (response.isSuccess()) {
                            // The result is passed on even if it is null, so the view must cope
                            // with that.
                            mRootView.showGroupInfo(response.getResult());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    private void hideLoading() throws Exception {
        mRootView.hideLoading();
    }

    public void leaveGroup() {
        // fetchGroupSettings is the request made here; its message is shown for any response that
        // arrives, and success triggers a fresh loadGroupInfo so the screen reflects the new
        // state.
        model.fetchGroupSettings(groupId)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
            @Override
            public void onNext(BaseResponse response) {
                mRootView.showMessage(response.getMessage());
                if (response.isSuccess()) {
                    loadGroupInfo();
                }
            }
        });
    }

    public void disbandGroup() {
        model.destroyGroup2(groupId)
                .concatMap(this::checkThenFetchGroup)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        mRootView.showMessage(response.getMessage());
                        if (response.isSuccess()) {
                            mRootView.killMyself();
                        }
                    }
                });
    }

    /**
     * Turns a failed response into an exception carrying its message; otherwise the group
     * blacklist request for the stored groupId replaces the stream.
     */
    private ObservableSource checkThenFetchGroup(BaseResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new Exception(response.getMessage());
        } else {
            return model.fetchGroupBlacklist(groupId);
        }
    }

    public void exitGroup() {
        model.leaveGroup2(groupId)
                .concatMap(this::checkThenFetchGroupAgain)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        mRootView.showMessage(response.getMessage());
                        if (response.isSuccess()) {
                            mRootView.killMyself();
                        }
                    }
                });;
    }

    private ObservableSource checkThenFetchGroupAgain(BaseResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new Exception(response.getMessage());
        } else {
            return model.fetchGroupBlacklist(groupId);
        }
    }

    /**
     * 匹配群友: opens the fate match among members.
     */
    public void matchGroupUsers() {
        // No extras are attached, so the opened screen receives no group id from this call.
        ARouter.getInstance().build("/im/FateMatchActivity").navigation();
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

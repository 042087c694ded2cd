/*
 * Loads a paged member list of the current type into an injected adapter and handles removing one
 * row. A refresh restarts at page 1 and replaces the adapter data; a non-refresh call appends the
 * next page. page advances only after a successful response. doFinally ends the matching refresh
 * or load-more indicator however the request ends.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.user.mvp.contract.MemberListContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.MemberListAdapter;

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

@ActivityScope
public class MemberListPresenter extends BasePresenter<IModel, MemberListContract.View> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    UserModel userModel;
    @Inject
    MemberListAdapter adapter;

    /**
     * Set after the first successful load; switchListType loads only while it is still false.
     */
    private boolean loaded = false;
    private int listType;
    /**
     * Next page to request; starts at 0, but the first load is a refresh, which sets it to 1.
     */
    private int page = 0;

    @Inject
    public MemberListPresenter(MemberListContract.View rootView) {
        super(rootView);
    }

    /**
     * Later type switches only record the type, so the caller must call loadMembers to fetch the
     * list for it.
     */
    public void switchListType(int type) {
        listType = type;
        if(!loaded) {
            loadMembers(true,null);
        }
    }

    /**
     * Example: a refresh requests page 1 and moves page to 2 on success; a following load-more
     * requests 2 and moves page to 3. A failed request leaves page unchanged, so a retry asks for
     * the same page.
     */
    public void loadMembers(boolean refresh, String keyword) {
        if (refresh) {
            page = 1;
        }
        // doFinally runs on completion, error or disposal, so the indicator chosen by refresh
        // always stops.
        userModel.searchUsers(listType, keyword, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> toggleLoading(refresh))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<UserInfo>>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<UserInfo>> userInfoRES) {
                        if (userInfoRES.isSuccess()) {
                            loaded = true;
                            page++;
                            List<UserInfo> members = userInfoRES.getResult();
                            if (refresh) {
                                adapter.setNewData(members);
                                // A refresh with a null or empty result still clears the adapter
                                // before the empty view is shown.
                                if (members == null || members.size() == 0) {
                                    mRootView.showEmptyView();
                                }
                            } else if (members != null) {
                                adapter.addData((Collection) members);
                            }
                        } else {
                            mRootView.showMessage(userInfoRES.getMessage());
                        }
                    }
                });
    }

    /**
     * true stops the pull-to-refresh indicator and false stops load-more.
     */
    private void toggleLoading(boolean enable) throws Exception {
        if (enable) {
            mRootView.finishRefresh();
        } else {
            mRootView.finishLoadMore();
        }
    }

    /**
     * Calls unblockUser for memberId; opetation is used as the adapter position to remove.
     */
    public void updateMemberState(long memberId, int opetation) {
        userModel.unblockUser(memberId)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse data) {
                        // Shows the server message whether or not the request succeeded.
                        mRootView.showMessage(data.getMessage());
                        if (data.isSuccess()) {
                            adapter.remove(opetation);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}

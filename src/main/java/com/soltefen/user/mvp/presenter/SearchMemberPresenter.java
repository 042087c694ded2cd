/*
 * Searches members by keyword through fetchUserByCode, shows the results in the injected adapter,
 * and ends the view's refresh indicator when the request finishes.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.user.mvp.contract.SearchMemberContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.MemberListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class SearchMemberPresenter extends BasePresenter<IModel, SearchMemberContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    @Inject
    UserModel mUserModel;
    @Inject
    MemberListAdapter mAdapter;

    @Inject
    public SearchMemberPresenter(SearchMemberContract.View view) {
        super(view);
    }

    /**
     * The request runs on an IO thread and results arrive on the main thread. doFinally ends
     * refreshing after success, error or disposal, and delivery stops with the view's lifecycle.
     */
    public void searchMembers(String keyword) {
        mUserModel.fetchUserByCode(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<List<UserInfo>>) o);
                    }

                    // setNewData runs before the empty check, so old results are replaced even
                    // when nothing matches, and a null or empty result also shows the empty view.
                    // A failed response keeps the old results and shows the message.
                    public void handleResponse(BaseResponse<List<UserInfo>> response) {
                        if (response.isSuccess()) {
                            List<UserInfo> userList = response.getResult();
                            mAdapter.setNewData(userList);
                            if (userList == null || userList.size() == 0) {
                                mRootView.showEmptyView();
                            }
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Declared to throw Exception because doFinally calls it as an Rx Action.
     */
    private void hideLoading() throws Exception {
        mRootView.finishRefreshing();
    }

    /**
     * After the base cleanup, clears four injected references; the model and adapter stay set.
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

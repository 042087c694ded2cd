package com.soltefen.easeim.mvp.presenter;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.easeim.mvp.contract.ContactListContract;
import com.soltefen.easeim.mvp.model.ContactModel;
import com.soltefen.easeim.mvp.ui.adapter.ContactListAdapter;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.db.EntityCache;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class ContactListPresenter extends BasePresenter<IModel, ContactListContract.ContactListView> {

    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    @Inject
    ContactModel mContactModel;
    @Inject
    ContactListAdapter mAdapter;

    //数据是否已经加载
    private boolean mHasLoaded = false;
    private List<UserInfo> mContacts = new ArrayList<>();

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    @SuppressWarnings("unused")
    public void initDatas() {
        if (!mHasLoaded)
            loadContacts();
    }

    @Inject
    public ContactListPresenter(ContactListContract.ContactListView view) {
        super(view);
    }

    /**
     * 加载所有的联系人
     */
    public void loadContacts() {
        mContacts.clear();
        mContactModel.loadAllContacts().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoadingAfterContacts)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<String>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<String>> response) {
                        if (response.isSuccess()) {
                            mHasLoaded = true;
                            List<String> result = response.getResult();
                            if (result != null && result.size() > 0)
                                loadContactDetails(result);
                            else {
                                mAdapter.setNewData(mContacts);
                                if (mContacts == null || mContacts.size() == 0)
                                    mRootView.showEmptyView();
                            }
                        } else
                            mRootView.showMessage(response.getMessage());
                    }
                });
    }

    private void hideLoadingAfterContacts() throws Exception {
        mRootView.hideLoading();
    }

    public void loadContactDetails(List<String> response) {
        mContactModel.searchContacts(response)
                .concatMap(this::fetchContactsForResult)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoading)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<UserInfo>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<UserInfo>> response) {
                        if (response.isSuccess()) {
                            mHasLoaded = true;
                            List<UserInfo> result = response.getResult();
                            mContacts.addAll(result);
                            mAdapter.setNewData(mContacts);
                            if (mContacts == null || mContacts.size() == 0) {
                                EntityCache.getInstance().saveAll(result);
                                mRootView.showEmptyView();
                            }
                        } else
                            mRootView.showMessage(response.getMessage());
                    }
                });
    }

    private ObservableSource<BaseResponse<List<UserInfo>>> fetchContactsForResult(BaseResponse<List<UserInfo>> response) throws Exception {
        return mContactModel.sortContacts(response.getResult());
    }

    private void showLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoading() throws Exception {
        mRootView.hideLoading();
    }


    /**
     * 删除、更新联系人项
     */
    public void updateContactItem(String id, int position) {
        mContactModel.deleteContact2(id)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {

                    @Override
                    public void onNext(BaseResponse response) {
                        mRootView.showMessage(response.getMessage());
                        if (response.isSuccess())
                            mAdapter.remove(position);
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mErrorHandler = null;
        mAppManager = null;
        mImageLoader = null;
        mApplication = null;
    }
}

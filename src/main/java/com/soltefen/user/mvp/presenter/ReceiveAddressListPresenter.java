/*
 * Drives a list of receive addresses shown through an injected adapter. loadAddresses fetches the
 * list off the main thread and then either replaces or extends the adapter data. setDefaultAddress
 * and deleteAddress each send one request and, on success, edit the adapter's list in place. Both
 * of those end in moveDefaultToTop, which puts the default entry first and redraws the list.
 * mHasLoaded and mPage persist across calls and change only after a successful load; the first
 * load starts when the view's lifecycle reaches ON_CREATE.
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
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.user.mvp.contract.ReceiveAddressListContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.ReceiveAddressAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.entity.ReceiveAddressEntity;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class ReceiveAddressListPresenter extends BasePresenter<IModel, ReceiveAddressListContract.ReceiveAddressListView> {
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
    ReceiveAddressAdapter mAdapter;

    /**
     * Becomes true after the first successful load, so initDatas skips fetching on a later
     * ON_CREATE of this same presenter.
     */
    private boolean mHasLoaded = false;
    /**
     * Reset to 1 on refresh and raised by one after each successful response. For example, a
     * refresh followed by success leaves 2, and one more successful append leaves 3.
     */
    private int mPage = 0;

    @Inject
    public ReceiveAddressListPresenter(ReceiveAddressListContract.ReceiveAddressListView view) {
        super(view);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void initDatas() {
        if (!mHasLoaded) {
            loadAddresses(true);
        }
    }

    public void loadAddresses(final boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        }
        // The request runs on an IO thread and results arrive on the main thread. doFinally ends
        // the refresh indicator after success, error or disposal, and the lifecycle binding stops
        // delivery once the view goes away.
        mUserModel.fetchUserList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<List<ReceiveAddressEntity>>) o);
                    }

                    // The generic cast is unchecked at runtime. On success, a refresh replaces the
                    // adapter data and any other call appends to it; on failure, data and counters
                    // stay unchanged and only the message is shown.
                    public void handleResponse(BaseResponse<List<ReceiveAddressEntity>> response) {
                        if (response.isSuccess()) {
                            mHasLoaded = true;
                            mPage += 1;
                            List<ReceiveAddressEntity> addressList = response.getResult();
                            if (isRefresh) {
                                mAdapter.setNewData(addressList);
                            } else {
                                mAdapter.addData(addressList);
                            }
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    private void hideLoading() throws Exception {
        mRootView.finishRefresh();
    }

    /**
     * The message is shown whatever the outcome. On success each loaded entry is flagged 1 if its
     * id equals the given entry's id and 0 otherwise, and the list is then reordered.
     */
    public void setDefaultAddress(final ReceiveAddressEntity addressEntity) {
        mUserModel.removeUserFavorite(addressEntity)
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse response) {
                        mRootView.showMessage(response.getMessage());
                        if (response.isSuccess()) {
                            List<ReceiveAddressEntity> addressList = mAdapter.getData();
                            for (ReceiveAddressEntity e : addressList) {
                                e.setIsDefault(addressEntity.getId().equals(e.getId()) ? 1 : 0);
                            }
                            moveDefaultToTop();
                        }
                    }
                });
    }

    /**
     * On success the first entry with this id is removed, if it is loaded. The list is then
     * reordered, so if the default entry was deleted, the new first entry becomes the default.
     */
    public void deleteAddress(final long addressId) {
        mUserModel.fetchUserFollowers(addressId)
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse response) {
                        mRootView.showMessage(response.getMessage());
                        if (response.isSuccess()) {
                            List<ReceiveAddressEntity> list = mAdapter.getData();
                            int index = -1;
                            for (int i = 0; i < list.size(); ++i) {
                                ReceiveAddressEntity addressEntity = list.get(i);
                                if (addressId == addressEntity.getId()) {
                                    index = i;
                                    break;
                                }
                            }
                            if (index != -1) {
                                mAdapter.remove(index);
                            }
                            moveDefaultToTop();
                        }
                    }
                });
    }

    /**
     * Moves the first entry flagged 1 to index 0, then flags index 0 as default in every case. For
     * example, [A:0, B:1, C:0] becomes [B, A, C], and [A:0, B:0] keeps its order with A flagged 1.
     * An empty list skips both steps, but the adapter is still notified.
     */
    private void moveDefaultToTop() {
        List<ReceiveAddressEntity> addressList = mAdapter.getData();
        if (addressList.size() > 0) {
            for (int i = 0; i < addressList.size(); ++i) {
                ReceiveAddressEntity addressEntity = addressList.get(i);
                if (addressEntity.getIsDefault() == 1) {
                    addressList.remove(i);
                    addressList.add(0, addressEntity);
                    break;
                }
            }
            addressList.get(0).setIsDefault(1);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * After the base cleanup, drops the references to four injected objects; the model and adapter
     * stay set.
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

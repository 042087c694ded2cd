/*
 * Loads the activity themes and caches them as a list with an added first entry. On resume it
 * fetches only until a fetch succeeds. A forced call shows the cached list without a request when
 * one exists; otherwise it fetches, shows a loading indicator and passes the list to the view.
 * Unforced fetches only fill the cache.
 */
package com.soltefen.active.mvp.presenter;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.active.mvp.contract.UserListContract;
import com.soltefen.active.mvp.model.ActiveModel;
import com.soltefen.active.mvp.model.entity.ActiveTheme;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class HotActivePresenter extends BasePresenter<IModel, UserListContract.UserListView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    @Inject
    ActiveModel model;

    private boolean loaded;

    /**
     * Cached themes. After any successful fetch this holds at least the added first entry, so
     * every later forced call is served from here.
     */
    private List<ActiveTheme> hotActives;

    @Inject
    public HotActivePresenter(UserListContract.UserListView view) {
        super(view);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void initDatas() {
        // loaded turns true only on success, so a failed fetch is retried on the next resume.
        if (!loaded) {
            loadHotActives(false);
        }
    }

    public void loadHotActives(boolean force) {
        // Cached themes are shown directly only when forced
        if (hotActives != null && hotActives.size() > 0 && force) {
            mRootView.showUsers(hotActives);
            return;
        }
        // The first subscribeOn puts the request on the io scheduler. The later
        // subscribeOn(mainThread) makes doOnSubscribe, and so showLoading, run on the main thread.
        model.getThemes()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading(force, disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading(force))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<ActiveTheme>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<ActiveTheme>> response) {
                        handleThemes(response);
                    }

                    public void handleThemes(BaseResponse<List<ActiveTheme>> response) {
                        if (response.isSuccess()) {
                            loaded = true;
                            hotActives = response.getResult();
                            if (hotActives == null) {
                                hotActives = new ArrayList<>();
                            }
                            // Inserts an entry with id 0 and a fixed label at index 0. Three
                            // server themes become a list of four, with the server themes shifted
                            // by one, and a null result still gets this entry.
                            hotActives.add(0, new ActiveTheme(0L,"全部"));
                            if (force)
                                mRootView.showUsers(hotActives);
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Loading is shown and hidden only for forced calls, so the silent resume fetch leaves the
     * view unchanged.
     */
    private void showLoading(boolean force, Disposable disposable) throws Exception {
        if (force) {
            mRootView.showLoading();
        }
    }

    private void hideLoading(boolean force) throws Exception {
        if (force) {
            mRootView.hideLoading();
        }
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

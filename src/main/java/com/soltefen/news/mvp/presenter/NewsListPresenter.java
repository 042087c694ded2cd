/*
 * Loads pages of news items into NewsListAdapter, either for a fixed region id or around the
 * device's last known location, and sends a greeting to another user. loadByRegion sets the mode
 * and forces a refresh. loadPage then picks the request by regionType, advances pageNumber after
 * each successful page, and either replaces or appends adapter data. sendHello checks the user's
 * status through CommonModel and, on success, sends the greeting through the IMService that
 * ARouter sets in the constructor. Each request is bound to the view's lifecycle, and errors go to
 * RxErrorHandler.
 */
package com.soltefen.news.mvp.presenter;

import android.app.Application;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.news.R;
import com.soltefen.news.mvp.contract.NewsContract;
import com.soltefen.news.mvp.model.NewsModel;
import com.soltefen.news.mvp.model.entity.NewsItem;
import com.soltefen.news.mvp.ui.adapter.NewsListAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.component.im.service.IMService;
import me.jessyan.armscomponent.commonsdk.entity.LocationInfo;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.utils.LocationHelper;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 内容列表 Presenter
 */
@FragmentScope
public class NewsListPresenter extends BasePresenter<IModel, NewsContract.NewsView> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    @Inject
    CommonModel commonModel;
    @Inject
    NewsModel newsModel;
    @Autowired(name = "/im/service/IMService")
    public IMService imService;

    private int regionType;//0:按 regionId 加载，其他:按当前位置加载
    /**
     * Read only when regionType is 0.
     */
    private long regionId;
    @Inject
    NewsListAdapter newsListAdapter;

    /**
     * Coordinates from the last refresh. They stay 0.0 until a location is found and keep their
     * old values when getLastLocation returns null.
     */
    private double longitude;
    private double latitude;

    private boolean loaded = false;
    /**
     * Holds the next page to request. A refresh sets it to 1, and each successful response
     * increments it: a refresh requests page 1 and leaves 2, so the next loadPage(false) asks for
     * page 2.
     */
    private int pageNumber = 0;

    @Inject
    public NewsListPresenter(NewsContract.NewsView rootView) {
        super(rootView);
        // Sets imService at construction, so sendMessage can use it without any further setup.
        ARouter.getInstance().inject(this);
    }

    public void loadByRegion(int regionType, long regionId) {
        this.regionType = regionType;
        this.regionId = regionId;
        // A region change always reloads from the first page.
        loadPage(true);
    }

    public void loadPage(boolean refresh) {
        // Only a refresh resets the page and reads a new location; a load-more reuses the
        // coordinates taken at the last refresh.
        if (refresh) {
            pageNumber = 1;
            if (regionType != 0) {//获取最新位置
                LocationInfo location = LocationHelper.getLastLocation();
                if (location != null) {
                    longitude = location.getLongitude();
                    latitude = location.getLatitude();
                }
            }
        }
        Observable<BaseResponse<List<NewsItem>>> observable;
        // In mode 0 the coordinates are ignored. Any other value is passed to the nearby request
        // unchanged, together with the coordinates.
        if (regionType == 0) {
            observable = newsModel.getSeePosts(regionId, pageNumber);
        } else {
            observable = newsModel.getNearbyNews(regionType, longitude, latitude, pageNumber);
        }
        // The request runs on the io scheduler and results arrive on the main thread. doFinally
        // fires on success, error or disposal, so the view's loading state is ended in every case.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> toggleLoading(refresh))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<NewsItem>>>(rxErrorHandler) {

                    @Override
                    public void onNext(BaseResponse<List<NewsItem>> baseResponse) {
                        handleResponse(baseResponse);
                    }

                    public void handleResponse(BaseResponse<List<NewsItem>> response) {
                        // The page advances only on success, so a failed load-more requests the
                        // same page again next time.
                        if (response.isSuccess()) {
                            loaded = true;
                            pageNumber++;
                            List<NewsItem> list = response.getResult();
                            if (refresh) {
                                newsListAdapter.setNewData(list);
                                // An empty or null first page still clears the list and then
                                // notifies the view through onMessageSent.
                                if (list == null || list.size() == 0) {
                                    mRootView.onMessageSent();
                                }
                            } else {
                                newsListAdapter.addData(list);
                            }
                        }
                        // The server message is shown whether or not the request succeeded.
                        mRootView.showMessage(response.getMessage());
                    }

                });
    }


    /**
     * Chooses the view callback that ends loading for each mode: onCommentAdded after a refresh,
     * stopRefreshing after a load-more.
     */
    private void toggleLoading(boolean refresh) throws Exception {
        if (refresh) {
            mRootView.onCommentAdded();
        } else {
            mRootView.stopRefreshing();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The references are dropped after the base cleanup; newsModel, commonModel and the
        // adapter are left as they are.
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Three outcomes: on success the greeting is sent, status 3 shows an add-friend prompt, and
     * any other failure shows the server message.
     */
    public void sendHello(final String userId) {
        commonModel.checkStatus(userId)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleResponse(baseResponse);
                    }

                    public void handleResponse(BaseResponse response) {
                        if (response.isSuccess()) {
                            // The greeting text comes from a string resource, read through the
                            // global app context.
                            sendMessage(userId, Utils.getApp().getString(R.string.public_say_hello));
                        } else if (response.getStatus() == 3) {
                            mRootView.showAddFriendPrompt();
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * On success the view is given the user id through showShareUrl; otherwise the server message
     * is shown.
     */
    private void sendMessage(final String userId, String message) {
        imService.queryHistory(userId, message)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleResponse(baseResponse);
                    }

                    public void handleResponse(BaseResponse response) {
                        if (response.isSuccess()) {
                            mRootView.showShareUrl(userId);
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }
}

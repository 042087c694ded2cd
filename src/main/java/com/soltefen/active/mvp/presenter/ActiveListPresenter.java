/*
 * Loads a paged list of activities for a list screen, either by theme, pay type and location, or
 * as the user's own activities of a given type. setQuery stores the filters and starts a refresh,
 * and later loadList(false) calls fetch the next page with the same filters. The page counter,
 * filters and coordinates are fields shared between calls. Responses feed the adapter on the main
 * thread until the view's lifecycle ends.
 */
package com.soltefen.active.mvp.presenter;

import android.app.Application;

import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.active.mvp.contract.CommonToolContract;
import com.soltefen.active.mvp.model.ActiveModel;
import com.soltefen.active.mvp.model.entity.ActiveRequest;
import com.soltefen.active.mvp.ui.adapter.ActiveListAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.entity.LocationInfo;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.utils.LocationHelper;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class ActiveListPresenter extends BasePresenter<IModel, CommonToolContract.CommonToolView> {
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
    @Inject
    ActiveListAdapter adapter;

    private boolean loaded = false;
    /**
     * page is the next page to request: a refresh resets it to 1, and only a success advances it.
     */
    private int activityType, page = 0;
    private long themeId;
    private String payType;
    /**
     * Kept across calls: a refresh with no last location reuses the previous coordinates, or 0 if
     * none were ever read.
     */
    private double longitude, latitude;

    @Inject
    public ActiveListPresenter(CommonToolContract.CommonToolView toolView) {
        super(toolView);
    }


    public void setQuery(int type, long themeId, String payType) {
        this.activityType = type;
        this.themeId = themeId;
        this.payType = payType;
        loadList(true);
    }


    /**
     * Worked example: a refresh requests page 1 and a success moves page to 2; loadList(false)
     * then requests page 2 and moves it to 3. A failed call leaves page unchanged, so the same
     * page is requested again.
     */
    public void loadList(boolean refresh) {
        if (refresh) {
            page = 1;
            // Only the theme list uses coordinates, so the location is read only for type 0.
            if (activityType == 0) {
                LocationInfo lastLocation = LocationHelper.getLastLocation();
                if (lastLocation != null) {
                    longitude = lastLocation.getLongitude();
                    latitude = lastLocation.getLatitude();
                }
            }
        }
        // Type 0 lists activities by theme and location, other types list the user's own activities
        Observable<BaseResponse<List<ActiveRequest>>> observable;
        if (activityType == 0) {
            observable = model.getActivityList(themeId, payType, longitude, latitude, page);
        } else {
            observable = model.getMyActivities(activityType, page);
        }
        // doFinally stops the refresh or load-more indicator that matches this call, whether it
        // succeeded, failed or was disposed.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> toggleLoading(refresh))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<ActiveRequest>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<ActiveRequest>> response) {
                        handleList(response);
                    }

                    public void handleList(BaseResponse<List<ActiveRequest>> response) {
                        if (response.isSuccess()) {
                            loaded = true;
                            page++;
                            List<ActiveRequest> lists = response.getResult();
                            // A refresh replaces the adapter data and shows the empty view for a
                            // null or empty page; a load-more appends the page to the current
                            // data.
                            if (refresh) {
                                adapter.setNewData(lists);
                                if (lists == null || lists.size() == 0) {
                                    mRootView.showEmptyView();
                                }
                            } else {
                                // The cast selects the Collection overload of addData.
                                adapter.addData((Collection<ActiveRequest>) lists);
                            }
                        }
                        // Runs after the success check, so the server message is shown on success
                        // and failure alike.
                        mRootView.showMessage(response.getMessage());
                    }
                });
    }


    private void toggleLoading(boolean refresh) throws Exception {
        if (refresh) {
            mRootView.finishRefresh();
        } else {
            mRootView.finishLoadMore();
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

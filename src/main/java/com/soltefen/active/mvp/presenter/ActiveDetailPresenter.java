/*
 * Drives the activity detail screen: it loads one activity by id, hands the bean to the view and
 * its joined users to the adapter, and handles deleting the activity and inviting a user to it.
 * initActivityId must run first, because requestDetail and inviteUser read the stored activityId.
 * The loaded flag makes the first initActivityId fetch the detail, while later calls only update
 * the id. Results arrive on the main thread and are dropped once the view's lifecycle ends.
 */
package com.soltefen.active.mvp.presenter;

import android.app.Application;

import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.active.mvp.contract.CommonContract;
import com.soltefen.active.mvp.model.ActiveModel;
import com.soltefen.active.mvp.model.entity.ActiveRequest;
import com.soltefen.active.mvp.ui.adapter.JoinedUsersAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.entity.LocationInfo;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.utils.LocationHelper;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class ActiveDetailPresenter extends BasePresenter<IModel, CommonContract.CommonView> {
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
    JoinedUsersAdapter adapter;

    /**
     * Set by initActivityId and reused by every later request, including inviteUser.
     */
    private long activityId;
    /**
     * 是否加载过详情
     */
    private boolean loaded = false;
    private int refreshType = 0;


    @Inject
    public ActiveDetailPresenter(CommonContract.CommonView commonView) {
        super(commonView);
    }

    /**
     * Stores the id before loading so requestDetail sees it. loaded turns true only on a
     * successful response, so a failed first load is retried on the next call, while after a
     * success a new id is stored without a fetch.
     */
    public void initActivityId(long activityId) {
        this.activityId = activityId;
        if (!loaded) {
            loadDetail(true);
        }
    }

    /**
     * Both branches send the same request; a refresh also sets refreshType to 1.
     */
    public void loadDetail(boolean refresh) {
        if (refresh) {
            refreshType = 1;
            requestDetail();
        } else {
            requestDetail();
        }
    }

    public void requestDetail() {
        // When there is no last known location, both coordinates stay 0 and the request still goes
        // out.
        LocationInfo lastLocation = LocationHelper.getLastLocation();
        double latitude = 0, longitude = 0;
        if (lastLocation != null) {
            longitude = lastLocation.getLongitude();
            latitude = lastLocation.getLatitude();
        }

        // doFinally ends the view's refresh indicator whether the request succeeds, fails or is
        // disposed.
        model.getActivityDetail(activityId, longitude, latitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoading)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ActiveRequest>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<ActiveRequest> response) {
                        handleDetail(response);
                    }

                    public void handleDetail(BaseResponse<ActiveRequest> response) {
                        // On success the whole bean goes to the view. The adapter receives the
                        // request's user id before the joined-user list, so the id is already set
                        // when the rows are rebuilt.
                        if (response.isSuccess()) {
                            ActiveRequest request = response.getResult();
                            loaded = true;
                            mRootView.showCommonModel(request);
                            List<UserInfo> beans = request.getUserBeans();
                            adapter.setUserId(request.getUserId());
                            adapter.setNewData(beans);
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
     * Deletes by the given id, not the stored activityId. The view is told only on success;
     * otherwise the server message is shown.
     */
    public void deleteActivity(long id) {
        model
                .deleteActivity(id)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        handleDelete(response);
                    }

                    public void handleDelete(BaseResponse response) {
                        if (response.isSuccess()) {
                            mRootView.onActivityDeleted();
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    public void inviteUser(long userId){
        model.inviteUser(activityId,userId)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        handleInvite(response);
                    }

                    // The server message is shown for both outcomes, and onUserInvited follows
                    // only a success.
                    public void handleInvite(BaseResponse response) {
                        mRootView.showMessage(response.getMessage());
                        if (response.isSuccess()){
                            mRootView.onUserInvited();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Releases the injected helpers after the base teardown; the model and the adapter stay
        // referenced.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}

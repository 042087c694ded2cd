/*
 * Loads pages of users for one home grid and writes them into the injected adapter. The filter
 * state (grid type, sex, user status, age limit, appearance id and search key) lives in fields.
 * requestMembers sets it once, and searchMembers reuses it for refreshes and further pages. Each
 * request also carries the cached user's city and the last known location. The page counter moves
 * only when the server accepts a request.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.user.mvp.contract.MemberGridsContract;
import com.soltefen.user.mvp.model.HomeModel;
import com.soltefen.user.mvp.ui.adapter.MemberGridsAdapter;
import me.jessyan.armscomponent.commonsdk.entity.LocationInfo;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.utils.LocationHelper;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;

/**
 * One page of the home grids: type 1 推荐, 2 附近, 3 同城, with the screening filters and a nickname key.
 */
@FragmentScope
public class MemberGridsPresenter extends BasePresenter<IModel, MemberGridsContract.MemberGridsView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    @Inject
    HomeModel homeModel;
    @Inject
    MemberGridsAdapter adapter;

    /**
     * Passed to fetchHomeData as it stands; it is set only by requestMembers.
     */
    private int type;
    private int sexStatus;
    private int userStatus;
    private int lessThanAge;
    private long appearanceId;
    /**
     * Never null: searchMembers turns a null key into "" before storing it.
     */
    private String searchKey = "";
    /**
     * Last page loaded successfully. A refresh asks for page 1, and a load-more asks for this
     * value plus one.
     */
    private int page = 1;

    @Inject
    public MemberGridsPresenter(MemberGridsContract.MemberGridsView rootView) {
        super(rootView);
    }

    /**
     * requestMembers applies all filters and refreshes at once, reusing the last stored search
     * key. The single setters below only store a value, which takes effect on the next
     * searchMembers call.
     */
    public void requestMembers(int type, int sexStatus, int userStatus, int lessThanAge, long appearanceId) {
        this.type = type;
        setSexStatus(sexStatus);
        setUserStatus(userStatus);
        setLessThanAge(lessThanAge);
        setAppearanceId(appearanceId);
        searchMembers(true, searchKey);
    }

    public void setSexStatus(int sexStatus) {
        this.sexStatus = sexStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public void setLessThanAge(int lessThanAge) {
        this.lessThanAge = lessThanAge;
    }

    public void setAppearanceId(long appearanceId) {
        this.appearanceId = appearanceId;
    }

    public void searchMembers(boolean refresh, String key) {
        // The key passed in becomes the stored key for later requestMembers calls, so one
        // load-more call with a new key also changes it.
        searchKey = key == null ? "" : key;
        int nextPage = refresh ? 1 : page + 1;
        UserInfo self = UserCache.getInstance().getUserInfo();
        // With no cached user, the city is sent as "".
        String city = self == null ? "" : self.getCity();
        // 附近 is ordered by the distance from where the phone is.
        LocationInfo here = LocationHelper.getLastLocation();
        // Without a last location, longitude and latitude are both sent as 0.
        homeModel.fetchHomeData(type, searchKey, sexStatus, userStatus, lessThanAge, appearanceId, city,
                here == null ? 0 : here.getLongitude(), here == null ? 0 : here.getLatitude(), nextPage)
                .compose(RxUtils.applySchedulers(mRootView))
                .doFinally(() -> {
                    // Closes whichever indicator this call opened, on success, rejection, error or
                    // disposal.
                    if (refresh) mRootView.finishRefresh();
                    else mRootView.finishLoadMore();
                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<UserInfo>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<UserInfo>> response) {
                        if (!response.isSuccess()) {
                            mRootView.showMessage(response.getMessage());
                            return;
                        }
                        List<UserInfo> list = response.getResult();
                        // Only accepted responses move the page. For example, a failed load-more
                        // after page 2 asks for page 3 again next time.
                        page = nextPage;
                        if (refresh) {
                            // A refresh replaces the adapter contents; a null or empty result also
                            // shows the empty view.
                            adapter.setNewData(list);
                            if (list == null || list.isEmpty()) mRootView.showEmptyView();
                        } else if (list != null) {
                            adapter.addData(list);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the framework helpers after the base teardown; homeModel and the adapter stay
        // referenced.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}

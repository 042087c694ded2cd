/*
 * Backs the personal-info form: it loads the options the form shows, caches province data as three
 * index-aligned name lists for a picker, and saves the edited UserInfo. On ON_CREATE both loads
 * start without a loading indicator, so the options reach the view at once and the province lists
 * are ready before the picker is opened. A later loadProvinces(true) shows the cached lists at
 * once, or fetches with a loading indicator if the first attempt failed. saveUserInfo updates the
 * user model, then marks the info complete and caches it on success.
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
import com.soltefen.user.mvp.contract.AddressContract.FillUserInfoModel;
import com.soltefen.user.mvp.model.UserModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.entity.ProvinceEntity;
import me.jessyan.armscomponent.commonsdk.entity.UserFilterOptions;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 填写个人资料-Presenter
*/
@ActivityScope
public class FillUserInfoPresenter extends BasePresenter<IModel, FillUserInfoModel> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    @Inject
    CommonModel commonModel;
    @Inject
    ToolModel toolModel;
    @Inject
    UserModel userModel;

    /**
     * The three fields are filled together on the first successful parse and are null before it.
     * cityNames.get(i) and areaNames.get(i) describe the cities, and the areas of those cities, of
     * provinces.get(i).
     */
    private ArrayList<ProvinceEntity> provinces;
    private ArrayList<ArrayList<String>> cityNames;
    private ArrayList<ArrayList<ArrayList<String>>> areaNames;


    @Inject
    public FillUserInfoPresenter(FillUserInfoModel contract) {
        super(contract);
    }

    /**
     * Both calls pass false, so no loading indicator appears and the province picker is not
     * opened. The options result is still shown, because loadUserInfo calls showAddress regardless
     * of the flag.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private void initDatas() {
        loadUserInfo(false);
        loadProvinces(false);
    }

    /**
     * needUpdate only toggles showLoading and hideLoading here. The UserFilterOptions result of
     * getCategories goes to showAddress on success; otherwise its message goes to showMessage.
     */
    public void loadUserInfo(boolean needUpdate) {
        commonModel.getCategories()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Runs on the main thread because the subscribeOn below it decides where
                    // doOnSubscribe runs, while the upper subscribeOn keeps the request itself on
                    // io.
                    if (needUpdate)
                        mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->{
                    // doFinally hides the indicator after success, error or disposal, which
                    // matches the showLoading above only when needUpdate is true.
                    if (needUpdate)
                        mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<UserFilterOptions>) o);
                    }

                    public void handleResponse(BaseResponse<UserFilterOptions> response) {
                        if (response.isSuccess()) {
                            mRootView.showAddress(response.getResult());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * A non-null provinces skips the fetch, and a failed or empty response leaves it null so the
     * next call tries again. needUpdate decides both the indicator and whether showProvinces is
     * called.
     */
    public void loadProvinces(boolean needUpdate) {
        if (provinces == null) {
            toolModel.parseProvinces()
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {
                        if (needUpdate)
                            mRootView.showLoading();
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(()->{
                        if (needUpdate)
                            mRootView.hideLoading();
                    })
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber(errorHandler) {
                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        public void handleResponse(BaseResponse<List<ProvinceEntity>> response) {
                            if (response.isSuccess() && response.getResult() != null) {
                                // The result must be an ArrayList for this cast. Example: city A
                                // with areas [x, y] and city B with none give cityNames entry [A,
                                // B] and areaNames entry [[x, y], [""]], so no city's area list is
                                // empty.
                                provinces = (ArrayList<ProvinceEntity>) response.getResult();
                                cityNames = new ArrayList<>();
                                areaNames = new ArrayList<>();
                                for (int i = 0; i < provinces.size(); i++) {
                                    ArrayList<String> currentCityList = new ArrayList<>();//当前省的城市列表
                                    ArrayList<ArrayList<String>> currentAreaList = new ArrayList<>();//当前城市的地区列表
                                    for (int j = 0; j < provinces.get(i).getCityList().size(); j++) {//遍历当前省下的市
                                        String cityName = provinces.get(i).getCityList().get(j).getName();
                                        currentCityList.add(cityName);//添加城市
                                        ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                                        if (provinces.get(i).getCityList().get(j).getArea() == null || provinces.get(i).getCityList().get(j).getArea().size() == 0) {//无地区数据时添加空字符串
                                            city_AreaList.add("");
                                        } else {
                                            city_AreaList.addAll(provinces.get(i).getCityList().get(j).getArea());
                                        }
                                        currentAreaList.add(city_AreaList);//添加该城市的地区列表
                                    }
                                    cityNames.add(currentCityList);//添加城市数据
                                    areaNames.add(currentAreaList);//添加城市地区数据
                                }
                                // With needUpdate false, as from initDatas, the lists are only
                                // cached and the view is not told.
                                if (needUpdate)
                                    mRootView.showProvinces(provinces, cityNames, areaNames);
                            } else {
                                mRootView.showMessage(response.getMessage());
                            }
                        }
                    });
        } else {
            if (needUpdate)
                mRootView.showProvinces(provinces, cityNames, areaNames);
        }
    }

    public void saveUserInfo(UserInfo userInfo) {
        userModel.updateUserInfo(userInfo)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse response) {
                        // The message is shown on either outcome.
                        mRootView.showMessage(response.getMessage());
                        if (response.isSuccess()) {
                            // On success the caller's UserInfo object is changed in place:
                            // completeStatus becomes 1, then the object is passed to
                            // UserCache.getInstance().setUserInfo and the page is dismissed. On
                            // failure nothing is cached and the page stays open.
                            userInfo.setCompleteStatus(1);
                            UserCache.getInstance().setUserInfo(userInfo);
                            mRootView.dismissPage();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Clears four injected references after the base teardown; the three models stay set.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}

/*
 * Drives the add-address screen: it loads province data once, flattens it into parallel city and
 * area name lists for a three-level picker, and sends an address to the user model to be saved.
 * loadProvinces caches its result in the three list fields, so the first successful call fetches
 * and later calls only hand the cached lists to the view. saveAddress picks one of two user-model
 * calls by whether the entity has an id. It reports the server message to the view either way, and
 * onSaveSuccess follows only a successful response.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.user.mvp.contract.AddReceiveAddressContract;
import com.soltefen.user.mvp.model.UserModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.entity.ProvinceEntity;
import me.jessyan.armscomponent.commonsdk.entity.ReceiveAddressEntity;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 新增地址-Presenter
*/
@ActivityScope
public class AddReceiveAddressPresenter extends BasePresenter<IModel, AddReceiveAddressContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    @Inject
    ToolModel toolModel;
    @Inject
    UserModel userModel;

    /**
     * The three fields are filled together and stay index-aligned: cityNames.get(i) holds the city
     * names of provinces.get(i), and areaNames.get(i).get(j) holds the areas of city j in that
     * province. They stay null until a successful parse.
     */
    private ArrayList<ProvinceEntity> provinces;
    private ArrayList<ArrayList<String>> cityNames;
    private ArrayList<ArrayList<ArrayList<String>>> areaNames;

    @Inject
    public AddReceiveAddressPresenter(AddReceiveAddressContract.View contract) {
        super(contract);
    }

    /**
     * needUpdate controls both the loading indicator and whether the picker is shown, so a call
     * with false only fills the cache. A failed or empty response leaves provinces null, so the
     * next call fetches again.
     */
    public void loadProvinces(boolean needUpdate) {
        if (provinces == null) {
            // The first subscribeOn puts the parse on the io scheduler, and the later one makes
            // doOnSubscribe, and so showLoading, run on the main thread. doFinally hides the
            // indicator after success, error or disposal.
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
                                // The result is cast to ArrayList, so the model must return that
                                // list type. Example: a province with city A (areas x, y) and city
                                // B (no areas) gives cityNames entry [A, B] and areaNames entry
                                // [[x, y], [""]].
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
                                if (needUpdate)
                                    mRootView.showCityPicker(provinces, cityNames, areaNames);
                            } else {
                                mRootView.showMessage(response.getMessage());
                            }
                        }
                    });
        } else {
            if (needUpdate)
                mRootView.showCityPicker(provinces, cityNames, areaNames);
        }
    }

    public void saveAddress(ReceiveAddressEntity entity) {
        // An entity with a null id goes to addUserFavorite, and any other id goes to
        // removeUserFavorite. Errors in either stream go to the injected RxErrorHandler instead of
        // handleResponse.
        Observable<BaseResponse> observable = null;
        if (entity.getId() == null)
            observable = userModel.addUserFavorite(entity);
        else
            observable = userModel.removeUserFavorite(entity);
        observable.compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse response) {
                        // The server message is shown for success and failure alike; onSaveSuccess
                        // is called only when isSuccess is true.
                        mRootView.showMessage(response.getMessage());
                        if (response.isSuccess())
                            mRootView.onSaveSuccess();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // After the base teardown, four injected references are cleared; the models are left in
        // place.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}

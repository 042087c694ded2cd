package com.soltefen.easeim.mvp.presenter;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.easeim.mvp.contract.CreateGroupContract;
import com.soltefen.easeim.mvp.model.GroupModel;
import com.soltefen.easeim.mvp.model.entity.GroupSettings;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.entity.UserFilterOptions;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class CreateGroupPresenter extends BasePresenter<IModel, CreateGroupContract.CreateGroupView> {

    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    @Inject
    CommonModel mCommonModel;
    @Inject
    GroupModel mGroupModel;

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    @SuppressWarnings("unused")
    public void initDatas() {
        loadGroupTypes();

        loadAppointmentMethods();
    }

    @Inject
    public CreateGroupPresenter(CreateGroupContract.CreateGroupView view) {
        super(view);
    }

    public void loadAppointmentMethods() {
        mCommonModel.getCategories().compose(RxUtils.bindToLifecycleAlt(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<UserFilterOptions>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<UserFilterOptions> response) {
                        if (response.isSuccess()) {
                            UserFilterOptions result = response.getResult();
                            mRootView.showAppointmentMethods(result.getAppointmentMethodBeans());
                        } else
                            mRootView.showMessage(response.getMessage());
                    }
                });
    }

    public void loadGroupTypes() {
        mGroupModel.fetchJoinedGroups().compose(RxUtils.bindToLifecycleAlt(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<GroupSettings>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseResponse<GroupSettings> response) {
                        if (response.isSuccess()) {
                            mRootView.showGroupSettings(response.getResult());
                        } else {
                            mRootView.showMessage(response.getMessage());
                            mRootView.killMyself();
                        }
                    }
                });
    }

    /**
     * 创建IM群组
     */
    public void createGroup(String name, int type, int max, int appointment, String desc, List<Long> memberIds) {
        mGroupModel.createGroup(name, type, max, appointment, desc, memberIds)
                .compose(RxUtils.bindToLifecycleAlt(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccess()) {
                            mRootView.closeOnSuccess();
                        } else
                            mRootView.showMessage(response.getMessage());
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

package com.soltefen.easeim.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.easeim.mvp.contract.EditGroupInfoContract;
import com.soltefen.easeim.mvp.model.GroupModel;
import com.soltefen.easeim.mvp.model.entity.GroupInfo;

import io.reactivex.ObservableSource;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class EditGroupInfoPresenter extends BasePresenter<IModel, EditGroupInfoContract.EditGroupInfoContractView> {

    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    @Inject
    GroupModel mGroupModel;

    private GroupInfo mGroup;

    public void setGroup(GroupInfo group) {
        mGroup = group;
    }

    @Inject
    public EditGroupInfoPresenter(EditGroupInfoContract.EditGroupInfoContractView view) {
        super(view);
    }

    /**
     * 修改群名称
     */
    public void updateGroupName(final String name) {
        mGroupModel.renameGroup(mGroup.getImId(), name)
                .concatMap((BaseResponse response) -> checkNoticeResult(name, response))
                .compose(RxUtils.bindToLifecycleAlt(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        mRootView.showMessage(response.getMessage());
                        if (response.isSuccess()) {
                            mGroup.setName(name);
                            mRootView.showGroupInfo(mGroup);
                        }
                    }
                });
    }

    private ObservableSource checkNoticeResult(String name, BaseResponse response) throws Exception {
        if (!response.isSuccess())
            throw new Exception(response.getMessage());
        return mGroupModel.updateGroupSetting(mGroup.getImId(), name, null);
    }

    /**
     * 修改群公告
     */
    public void updateGroupNotice(final String notice) {
        mGroupModel.updateAnnouncement(mGroup.getImId(), notice)
                .concatMap((BaseResponse response) -> checkNameResult(notice, response))
                .compose(RxUtils.bindToLifecycleAlt(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {

                    @Override
                    public void onNext(BaseResponse response) {
                        mRootView.showMessage(response.getMessage());
                        if (response.isSuccess()) {
                            mGroup.setNotice(notice);
                            mRootView.showGroupInfo(mGroup);
                        }
                    }
                });
    }

    private ObservableSource checkNameResult(String notice, BaseResponse response) throws Exception {
        if (!response.isSuccess())
            throw new Exception(response.getMessage());
        return mGroupModel.updateGroupSetting(mGroup.getImId(), null, notice);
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

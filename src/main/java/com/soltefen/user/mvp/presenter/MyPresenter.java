/*
 * Drives the "my" screen. On each resume it reloads the unread IM total and the user profile, and
 * it caches a successful profile in UserCache before showing it. It also keeps a list of
 * MemberEntity options in items. loadItems fills that list, saveItem edits it locally, and
 * enableItem and removeItem change it after the server accepts, then push it to the popup. Every
 * request uses an ErrorHandleSubscriber, so stream errors go to the injected RxErrorHandler, while
 * a non-success response only shows its message. imService is set through ARouter in the
 * constructor, and loadUnreadCount relies on that.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.user.mvp.contract.SelectContract;
import com.soltefen.user.mvp.model.SettingModel;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.model.entity.MemberEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.component.im.service.IMService;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.utils.RxLifecycleUtils;

@FragmentScope
public class MyPresenter extends BasePresenter<IModel, SelectContract.MyContractView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * Dagger does not fill this field. The ARouter inject call in the constructor does, and until
     * that runs it is null.
     */
    @Autowired(name = "/im/service/IMService")
    public IMService imService;

    @Inject
    UserModel userModel;
    @Inject
    SettingModel settingModel;

    /**
     * Cached option list, where null means not yet fetched. enableItem and removeItem iterate it
     * in their success callbacks, so it must already be non-null from loadItems or saveItem.
     */
    private List<MemberEntity> items;
    private boolean loaded = false;

    @Inject
    public MyPresenter(SelectContract.MyContractView rootView) {
        super(rootView);
        // Runs after super(rootView) and routes the IMService into imService. Without it,
        // loadUnreadCount would dereference null.
        ARouter.getInstance().inject(this);
    }

    /**
     * Despite its name, this runs on every ON_RESUME of the observed lifecycle, so the profile and
     * unread count reload each time the view comes back.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onCreate() {
        refresh();
    }

    public void refresh() {
        loadUserInfo();
    }

    /**
     * 加载用户信息
     */
    public void loadUserInfo() {
        // The unread-count request starts first and runs independently. Its success or failure
        // does not affect the profile request below.
        loadUnreadCount();
        // The fetch runs on the io scheduler and is delivered on the main thread. doFinally calls
        // dismissLoading after completion, error or disposal, so the refresh indicator always
        // ends.
        userModel.fetchUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(MyPresenter.this::dismissLoading)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<UserInfo>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<UserInfo> result) {
                        if (result.isSuccess()) {
                            loaded = true;
                            // The cached UserInfo is the object that switchSetting later edits in
                            // place.
                            UserCache.getInstance().setUserInfo(result.getResult());
                            mRootView.showMemberInfo(result.getResult());
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    private void dismissLoading() throws Exception {
        mRootView.finishRefresh();
    }

    public void loadUnreadCount() {
        // No scheduler is set here, so the delivery thread depends on getUnreadTotal and the
        // RxUtils lifecycle transformer.
        imService.getUnreadTotal()
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Integer>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<Integer> result) {
                        if (result.isSuccess()) {
                            mRootView.showFriendNumber(result.getResult());
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });

    }

    /**
     * On success, status is written into the cached UserInfo, so UserCache must already hold one,
     * as set by a successful loadUserInfo.
     */
    public void switchSetting(int status) {
        settingModel.clearSetting(status)
                .compose(RxUtils.bindToLifecycleSafe(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccess()) {
                            UserCache.getInstance().getUserInfo().setStatus(status);
                            mRootView.updateStatus(status);
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * 加载选项
     */
    public void loadItems() {
        // Any non-null list, even an empty one, is shown without a request, so the list is fetched
        // at most once. For example, if saveItem(5, "a") runs first, items becomes [5], and
        // loadItems then shows only that entry and never fetches.
        if (items != null) {
            mRootView.showStatusPopup(items);
            return;
        }
        settingModel.fetchSettingList()
                .compose(RxUtils.bindToLifecycleSafe(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<MemberEntity>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<MemberEntity>> response) {
                        if (response.isSuccess()) {
                            items = response.getResult();
                            mRootView.showStatusPopup(items);
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * 保存成员信息
     */
    public void saveItem(long cardId, String content) {
        // Nothing is sent to the server here. The entry is matched by id and updated, or it is
        // appended.
        if (items == null) {
            items = new ArrayList<>();
        }
        // Example: with ids 3 and 7 cached, saveItem(7, "x") changes the content of 7 and returns.
        // saveItem(9, "y") finds no match and appends a third entity.
        for (MemberEntity item : items) {
            if (cardId == item.getId()) {
                item.setContent(content);
                mRootView.updatePopupList(items);
                return;
            }
        }
        MemberEntity item = new MemberEntity(cardId, content);
        items.add(item);
        mRootView.updatePopupList(items);
    }

    /**
     * 激活选择
     */
    public void enableItem(long cardId) {
        settingModel.toggleSetting(cardId)
                .compose(RxUtils.bindToLifecycleSafe(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccess()) {
                            // Exactly the entry whose id matches gets 1 and every other entry gets
                            // 0. If no id matches, all become 0.
                            for (MemberEntity item : items) {
                                item.setEnabled(cardId == item.getId() ? 1 : 0);
                            }
                            mRootView.updatePopupList(items);
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * 删除成员信息
     */
    public void removeItem(long cardId) {
        settingModel.removeSetting(cardId)
                .compose(RxUtils.bindToLifecycleSafe(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccess()) {
                            // The break right after remove is needed, because continuing the
                            // for-each over a list just modified would throw
                            // ConcurrentModificationException. Only the first entry with that id
                            // is removed.
                            for (MemberEntity item : items) {
                                if (cardId == item.getId()) {
                                    items.remove(item);
                                    break;
                                }
                            }
                            mRootView.updatePopupList(items);
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    public void loadAuthToken() {
        // The returned string is passed unchanged to openCustomerService.
        settingModel.fetchSettingDesc()
                .compose(RxUtils.bindToLifecycleSafe(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<String> response) {
                        if (response.isSuccess()) {
                            mRootView.openCustomerService(response.getResult());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Only the four framework references are cleared. userModel, settingModel, imService and
        // items keep their values.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}

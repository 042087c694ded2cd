/*
 * Sends a friend request over IM, optionally saving a remark name for the target first. The
 * payload is the cached current user serialized to JSON, plus an optional "reason" greeting.
 * Without a remark name the request goes straight to IMService. Otherwise UserModel.setUserName
 * runs first and requestFriend chains the request only if that call succeeded. A successful
 * response caches the target in EntityCache and notifies the view.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.soltefen.user.mvp.contract.AddFriendContract;
import com.soltefen.user.mvp.model.UserModel;

import io.reactivex.ObservableSource;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.db.EntityCache;
import me.jessyan.armscomponent.commonsdk.component.im.service.IMService;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.IModel;

@ActivityScope
public class AddFriendPresenter extends BasePresenter<IModel, AddFriendContract.View> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    UserModel userModel;

    /**
     * Filled by ARouter from the "/im/service/IMService" path, not by Dagger; it stays null until
     * the constructor's inject call runs.
     */
    @Autowired(name = "/im/service/IMService")
    public IMService imService;

    @Inject
    public AddFriendPresenter(AddFriendContract.View view) {
        super(view);
        // Must run in the constructor so that imService is set before addFriend can use it.
        ARouter.getInstance().inject(this);
    }

    public void addFriend(UserInfo userInfo, String sayHello) {
        UserInfo currentUser = UserCache.getInstance().getUserInfo();
        // Serialized with the declared UserInfo type, so only UserInfo's fields are included even
        // if the cached object is a subclass such as StickUserInfo.
        JsonObject json = new Gson().toJsonTree(currentUser, UserInfo.class).getAsJsonObject();
        // A null or empty greeting leaves out the "reason" key entirely instead of sending an
        // empty value.
        if (!TextUtils.isEmpty(sayHello)) {
            json.addProperty("reason", sayHello);
        }

        if (TextUtils.isEmpty(userInfo.getRemarkName())) {
            imService.sendFriendRequest(userInfo.getImId(), json.toString())
                    .compose(RxUtils.applySchedulersWithLoading(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                        @Override
                        public void onNext(BaseResponse response) {
                            mRootView.showMessage(response.getMessage());
                            if (response.isSuccess()) {
                                // The target is saved locally only after the server accepts the
                                // request, and the server message is shown in both outcomes.
                                EntityCache.getInstance().save(userInfo);
                                mRootView.onAddFriendSuccess();
                            }
                        }
                    });
        } else {
            // Set the remark name first, then send the friend request
            userModel.setUserName(userInfo.getImId(), userInfo.getRemarkName())
                    .concatMap(response -> requestFriend(userInfo, json, response))
                    .compose(RxUtils.applySchedulersWithLoading(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                        @Override
                        public void onNext(BaseResponse response) {
                            // This handler only sees the friend-request response; a failed rename
                            // never reaches it, because requestFriend turns that failure into an
                            // error.
                            mRootView.showMessage(response.getMessage());
                            if (response.isSuccess()) {
                                EntityCache.getInstance().save(userInfo);
                                mRootView.onAddFriendSuccess();
                            }
                        }
                    });
        }
    }

    /**
     * Links the rename step to the friend request inside concatMap. Throwing on a failed rename
     * makes the chain emit onError, which ErrorHandleSubscriber forwards to rxErrorHandler. The
     * friend request is then never sent and the view gets no onNext message.
     */
    private ObservableSource requestFriend(UserInfo userInfo, JsonObject json, BaseResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new Exception(response.getMessage());
        } else {
            return imService.sendFriendRequest(userInfo.getImId(), json.toString());
        }
    }

    /**
     * Clears the injected framework references after the base teardown; userModel and imService
     * stay set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}

/*
 * Drives a screen showing one member's profile and the gift, follow and paid-chat actions on it,
 * each as one request whose response either updates the view or shows the server's message.
 * Loading the signed-in user's own profile also writes it to the user cache; any other member's
 * profile is chained into an IM request whose integer result is stored as the friend status. The
 * memberInfo, giftList and orderInfo fields are written by earlier stream steps and read by later
 * callbacks, so each callback depends on the request that fills its field. Sending a gift runs a
 * gift request and then an IM gift message. Checking a payment runs a list request, then a detail
 * request, and then either asks the user to confirm or starts the chat directly.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.user.mvp.contract.MemberInfoContract;
import com.soltefen.user.mvp.model.UserModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.db.EntityCache;
import me.jessyan.armscomponent.commonsdk.component.im.service.IMService;
import me.jessyan.armscomponent.commonsdk.entity.CallPrice;
import me.jessyan.armscomponent.commonsdk.entity.Gift;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.GiftModel;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class MemberInfoPresenter extends BasePresenter<IModel, MemberInfoContract.View> {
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
    UserModel userModel;
    @Inject
    GiftModel giftModel;

    /**
     * Filled by the ARouter.inject call in the constructor rather than by Dagger; it is used by
     * toImStream, sendGiftMessage and sendImMessage.
     */
    @Autowired(name = "/im/service/IMService")
    public IMService imService;

    /**
     * Set by loadMemberInfo or toImStream before the view is told to show it, and read back in the
     * second stream's onNext.
     */
    private UserInfo memberInfo;
    private List<Gift> giftList;
    /**
     * Holds the price that toPaymentStream parsed, for the onNext callback in checkGiftPayment to
     * use after the detail request returns.
     */
    private CallPrice orderInfo = null;

    @Inject
    public MemberInfoPresenter(MemberInfoContract.View rootView) {
        super(rootView);
        // Must run before any IM call, or imService stays null.
        ARouter.getInstance().inject(this);
    }

    /**
     * Compares memberId with the cached user id to pick one of two request chains.
     */
    public void loadMemberInfo(long memberId, String memberImId) {
        if (memberId == UserCache.getInstance().getUserId()) {
            // Own profile: on success it replaces the user cache entry, saves it to EntityCache
            // and shows it, with no IM request.
            userModel.fetchUserProfile(memberId, memberImId).compose(RxUtils.applySchedulers(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<UserInfo>>(rxErrorHandler) {
                @Override
                public void onNext(BaseResponse<UserInfo> userInfoRES) {
                    if (userInfoRES.isSuccess()) {
                        memberInfo = userInfoRES.getResult();
                        UserCache.getInstance().setUserInfo(memberInfo);
                        EntityCache.getInstance().save(memberInfo);
                        mRootView.showMemberInfo(memberInfo);
                    } else {
                        mRootView.showMessage(userInfoRES.getMessage());
                    }
                }
            });
        } else {
            // Another member: the profile response feeds toImStream, so this subscriber receives
            // the IM response, not the profile.
            userModel.fetchUserProfile(memberId, memberImId).concatMap(data -> toImStream(data)).compose(RxUtils.applySchedulers(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<Integer>>(rxErrorHandler) {
                @Override
                public void onNext(BaseResponse<Integer> integerRES) {
                    if (integerRES.isSuccess()) {
                        if (memberId == UserCache.getInstance().getUserId()) {
                            UserCache.getInstance().setUserInfo(memberInfo);
                        }
                        // The integer from the IM response is stored as the friend status on the
                        // profile that toImStream kept.
                        memberInfo.setFirendStatus(integerRES.getResult());
                        EntityCache.getInstance().save(memberInfo);
                        mRootView.showMemberInfo(memberInfo);
                    } else {
                        mRootView.showMessage(integerRES.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Runs inside concatMap, so a thrown exception ends the stream as an error for rxErrorHandler
     * instead of reaching showMessage.
     */
    private ObservableSource<BaseResponse<Integer>> toImStream(BaseResponse<UserInfo> userInfoRES) throws Exception {
        if (!userInfoRES.isSuccess()) {
            throw new Exception(userInfoRES.getMessage());
        }
        // Stored here because the downstream callback only receives the IM response and needs the
        // profile from this field.
        memberInfo = userInfoRES.getResult();
        return imService.getUnreadCount(memberInfo.getImId());
    }

    /**
     * Sends infoKey and infoValue, and on success passes the same infoValue to updateStarStatus.
     */
    public void modifyMemberInfo(String infoKey, int infoValue) {
        userModel.setUserStatus(infoKey, infoValue).compose(RxUtils.applySchedulers(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
            @Override
            public void onNext(BaseResponse baseRES) {
                if (baseRES.isSuccess()) {
                    mRootView.updateStarStatus(infoValue);
                } else {
                    mRootView.showMessage(baseRES.getMessage());
                }
            }
        });
    }

    /**
     * Calls userModel.blockUser and, on success, sets the view's follow status to 1.
     */
    public void addFriend(long friendId) {
        userModel.blockUser(friendId).compose(RxUtils.applySchedulers(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
            @Override
            public void onNext(BaseResponse baseRES) {
                if (baseRES.isSuccess()) {
                    mRootView.updateFollowStatus(1);
                } else {
                    mRootView.showMessage(baseRES.getMessage());
                }
            }
        });
    }

    /**
     * Calls userModel.unblockUser and, on success, sets the view's follow status to 0.
     */
    public void removeFriend(long friendId) {
        userModel.unblockUser(friendId).compose(RxUtils.applySchedulers(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
            @Override
            public void onNext(BaseResponse baseRES) {
                if (baseRES.isSuccess()) {
                    mRootView.updateFollowStatus(0);
                } else {
                    mRootView.showMessage(baseRES.getMessage());
                }
            }
        });
    }

    public void loadGiftList() {
        // Reuses the in-memory list for this presenter's lifetime; a null or empty list triggers a
        // fresh request each time.
        if (giftList != null && giftList.size() > 0) {
            mRootView.showGiftDialog(giftList);
            return;
        }
        giftModel.getGifts().compose(RxUtils.applySchedulers(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<List<Gift>>>(rxErrorHandler) {
            @Override
            public void onNext(BaseResponse<List<Gift>> integerRES) {
                if (integerRES.isSuccess()) {
                    giftList = integerRES.getResult();
                    mRootView.showGiftDialog(giftList);
                } else {
                    mRootView.showMessage(integerRES.getMessage());
                }
            }
        });
    }

    /**
     * On success the gift is also sent as an IM message, which then opens the chat.
     */
    public void sendGift(String id, Gift model, int count) {
        giftModel.sendGift(id, model.getId(), count).compose(RxUtils.applySchedulers(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
            @Override
            public void onNext(BaseResponse baseRES) {
                if (baseRES.isSuccess()) {
                    sendGiftMessage(id, model, count);
                } else if (baseRES.getStatus() == -1) {
                    mRootView.showNoBalanceDialog();
                } else {
                    mRootView.showMessage(baseRES.getMessage());
                }
            }
        });
    }

    private void sendGiftMessage(String id, Gift model, int count) {
        imService.sendTypedMessage(id, model, count).compose(RxUtils.applySchedulers(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
            @Override
            public void onNext(BaseResponse baseRES) {
                if (baseRES.isSuccess()) {
                    // The chat opens only after both the gift request and the IM message succeed.
                    mRootView.startChat(id);
                } else {
                    mRootView.showMessage(baseRES.getMessage());
                }
            }
        });
    }

    /**
     * Two chained requests: getList yields a CallPrice into orderInfo, then getDetail yields the
     * string passed along as extra.
     */
    public void checkGiftPayment(String id, int serviceType) {
        commonModel.getList(id, serviceType).concatMap(data -> toPaymentStream(data)).compose(RxUtils.applySchedulers(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(rxErrorHandler) {
            @Override
            public void onNext(BaseResponse<String> baseRES) {
                if (baseRES.isSuccess()) {
                    // For example, money 0 skips the dialog and starts the chat at once with
                    // orderInfo.getData() as content, while money 5 asks the user to confirm
                    // first.
                    if (orderInfo.getMoney() > 0) {
                        mRootView.showCallConfirmDialog(serviceType, orderInfo, baseRES.getResult());
                    } else {
                        sendImMessage(id, serviceType, orderInfo.getData(), baseRES.getResult());
                    }
                } else if (baseRES.getStatus() == 3) {
                    mRootView.showNoBalanceDialog();
                } else {
                    mRootView.showMessage(baseRES.getMessage());
                }
            }
        });
    }

    /**
     * Converts the first response into the second stream; status 3 is checked before success so it
     * is passed through and not thrown.
     */
    private ObservableSource<BaseResponse<String>> toPaymentStream(BaseResponse baseRES) throws Exception {
        ObservableSource<BaseResponse<String>> dataStream;
        if (baseRES.getStatus() == 3) {
            dataStream = Observable.just((BaseResponse<String>) baseRES);
        } else if (!baseRES.isSuccess()) {
            throw new Exception(baseRES.getMessage());
        } else {
            // Written before getDetail is requested, so orderInfo is set by the time onNext reads
            // it.
            orderInfo = (CallPrice) baseRES.getResult();
            dataStream = commonModel.getDetail(UserCache.getInstance().getImId());
        }
        return dataStream;
    }

    /**
     * Hands off to the IM service with no response handling here.
     */
    public void sendImMessage(String id, int serviceType, String content, String extra) {
        imService.startChat(id, serviceType, content, extra);
    }

    /**
     * Clears the injected references after the base cleanup so the scoped objects are not held
     * after destroy.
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

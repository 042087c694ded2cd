/*
 * Presents the list of friend and group invitations. It loads them through InviteMessageModel into
 * the injected adapter. It accepts or declines a friend invitation through the Hyphenate contact
 * manager, then stores the new status locally and redraws that row. Loading runs on the io
 * scheduler, results return on the main thread, and the request is bound to the view's lifecycle.
 * dataLoaded becomes true only after a successful response; initDatas checks it and skips the load
 * once data has arrived.
 */
package com.soltefen.easeim.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.GsonUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.easeim.mvp.contract.InviteMessageListContract;
import com.soltefen.easeim.mvp.model.InviteMessageModel;
import com.soltefen.easeim.mvp.model.dao.InviteMessageDao;
import com.soltefen.easeim.mvp.model.entity.InviteMessage;
import com.soltefen.easeim.mvp.ui.adapter.InviteMessageListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.db.EntityCache;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class InviteMessageListPresenter extends BasePresenter<IModel, InviteMessageListContract.InviteMessageListContractView> {

    /**
     * The view comes in through the constructor; the fields below are assigned afterwards and
     * cannot be used here.
     */
    @Inject
    public InviteMessageListPresenter(InviteMessageListContract.InviteMessageListContractView rootView) {
        super(rootView);
    }

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * Supplies the invitation list observable that loadInviteMessages subscribes to.
     */
    @Inject
    InviteMessageModel inviteMessageModel;

    /**
     * Holds the displayed invitations; accept and refuse redraw single rows of it by position.
     */
    @Inject
    InviteMessageListAdapter adapter;

    /**
     * False until a load returns a successful response; a failed or unfinished load leaves it
     * false.
     */
    private boolean dataLoaded;
    /**
     * Runs on the ON_CREATE event of the observed lifecycle and loads only while dataLoaded is
     * still false.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void initDatas() {
        if (!dataLoaded) {
            loadInviteMessages(true);
        }
    }

    /**
     * 加载邀请消息列表
     */
    public void loadInviteMessages(boolean pullUpRefresh) {
        // Each call starts a new request whose result replaces the adapter's whole list through
        // setNewData. doFinally hides the loading indicator on success, error and disposal alike.
        // The lifecycle binding disposes the request when the view ends.
        inviteMessageModel
                .fetchInviteMessages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<InviteMessage>>>(errorHandler) {
                    // Errors from the stream are routed by ErrorHandleSubscriber to the error
                    // handler; only delivered responses reach here.
                    @Override
                    public void onNext(BaseResponse<List<InviteMessage>> response) {
                        handleInviteMessages(response);
                    }
                });
    }

    /**
     * Declared with throws Exception so it fits the Action lambda passed to doFinally.
     */
    private void hideLoading() throws Exception {
        mRootView.hideLoading();
    }

    private void handleInviteMessages(BaseResponse<List<InviteMessage>> response) {
        // A failed response leaves the current list and dataLoaded unchanged and shows the server
        // message instead.
        if (response.isSuccess()) {
            dataLoaded=true;
            adapter.setNewData(response.getResult());
        } else {
            mRootView.showMessage(response.getMessage());
        }
    }

    /**
     * 接受邀请
     */
    public void acceptInvite(int position, InviteMessage message) {
        // Statuses are stored as enum ordinals, so this compares the int field with BEINVITEED's
        // position; reordering that enum changes what stored values mean.
        if (message.getStatus() == InviteMessage.InviteMessageStatus.BEINVITEED.ordinal()) {
            // The reason field is parsed as a JSON UserInfo and cached before the invitation is
            // answered, so the profile is stored even if accepting then fails.
            String user = message.getReason();
            if (!TextUtils.isEmpty(user)) {
                UserInfo userInfo = GsonUtils.fromJson(user, UserInfo.class);
                EntityCache.getInstance().save(userInfo);
            }
            // The server call comes first. Only if it does not throw is the status changed, saved
            // and the row redrawn, so a failed accept leaves the message as it was. The message is
            // changed in place, so the redrawn row shows the new status as long as the adapter
            // holds this same object.
            try {
                //accept invitation
                EMClient.getInstance().contactManager().acceptInvitation(message.getFrom());
                //设置为接受消息
                message.setStatus(InviteMessage.InviteMessageStatus.BEAGREED.ordinal());
                //同意好友
                InviteMessageDao.getInstance().saveInviteMessage(message);
                //同意好友后刷新
                adapter.notifyItemChanged(position);
            } catch (HyphenateException e) {
                // Shows the SDK's description of the failure to the user.
                e.printStackTrace();
                mRootView.showMessage(e.getDescription());
            }
        } else if (message.getStatus() == InviteMessage.InviteMessageStatus.GROUPINVITATION.ordinal()) {
            //同意加群
        }
    }

    /**
     * 拒绝邀请
     */
    public void refuseInvite(int position, InviteMessage message) {
        // Follows the same order as acceptInvite, using declineInvitation and the BEREFUSED
        // status, so a failed decline saves nothing and redraws nothing.
        if (message.getStatus() == InviteMessage.InviteMessageStatus.BEINVITEED.ordinal()) {
            // Caches the inviting user's profile from the JSON in the reason field, only when that
            // field is non-empty.
            String user = message.getReason();
            if (!TextUtils.isEmpty(user)) {
                UserInfo userInfo = GsonUtils.fromJson(user, UserInfo.class);
                EntityCache.getInstance().save(userInfo);
            }
            try {
                //decline invitation
                EMClient.getInstance().contactManager().declineInvitation(message.getFrom());
                //设置为拒绝消息
                message.setStatus(InviteMessage.InviteMessageStatus.BEREFUSED.ordinal());
                //保存拒绝状态
                InviteMessageDao.getInstance().saveInviteMessage(message);
                //拒绝好友后刷新
                adapter.notifyItemChanged(position);
            } catch (HyphenateException e) {
                e.printStackTrace();
                mRootView.showMessage(e.getDescription());
            }
        } else if (message.getStatus() == InviteMessage.InviteMessageStatus.GROUPINVITATION.ordinal()) {
            //拒绝加群
        }
    }

    /**
     * Base teardown runs first, then the injected framework references are cleared so the
     * presenter does not keep holding them after the view is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}

/*
 * Keeps the group conversation list current by fetching the user's groups, mapping them to chat
 * conversations through ConversationModel and putting the result in the injected adapter. Reloads
 * come from three sources: the ON_RESUME lifecycle event, chat SDK message callbacks funnelled
 * through a Handler, and an EventBus tag that triggers a server-side group fetch. toggleTop
 * rewrites a conversation's ext JSON and then reloads. The message listener is registered in the
 * constructor and removed, together with pending Handler messages, in onDestroy.
 */
package com.soltefen.easeim.mvp.presenter;

import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.easeim.mvp.contract.GroupListContract.GroupListContractView;
import com.soltefen.easeim.mvp.model.ConversationModel;
import com.soltefen.easeim.mvp.model.GroupModel;
import com.soltefen.easeim.mvp.model.entity.GroupInfo;
import com.soltefen.easeim.mvp.ui.adapter.ConversationListAdapter;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

@ActivityScope
public class GroupListPresenter extends BasePresenter<IModel, GroupListContractView> {
    @Inject
    RxErrorHandler errorHandler;

    @Inject
    Application application;

    @Inject
    ImageLoader imageLoader;

    @Inject
    AppManager appManager;

    @Inject
    GroupModel groupModel;

    @Inject
    ConversationModel conversationModel;

    @Inject
    ConversationListAdapter adapter;

    /**
     * Set to true after any successful load and never reset here.
     */
    private boolean dataLoaded;
    // Message 2 triggers a reload; pending requests are coalesced in scheduleReload()
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2)
                initDatas();
        }
    };

    /**
     * Only received and recalled messages schedule a reload; read, delivery, command and change
     * callbacks do nothing.
     */
    private EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            scheduleReload();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {

        }

        @Override
        public void onMessageRead(List<EMMessage> list) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> list) {

        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {
            scheduleReload();
        }

        @Override
        public void onMessageChanged(EMMessage emMessage, Object o) {

        }
    };

    @Inject
    public GroupListPresenter(GroupListContractView rootView) {
        super(rootView);
        // Registered at construction so that new messages refresh the list while the presenter
        // lives; onDestroy removes it again.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    /**
     * Also called directly by the Handler and by toggleTop, so it may run again while an earlier
     * request is still in flight.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void initDatas() {
        groupModel.fetchAllGroups()
                .subscribeOn(Schedulers.io())
                .concatMap(this::fetchConversationsAfterInit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingAfterInit())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<EMConversation>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<EMConversation>> response) {
                        if (response.isSuccess()) {
                            dataLoaded = true;
                            // Replaces the adapter's whole data set with the conversation list.
                            adapter.setNewData(response.getResult());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    private ObservableSource fetchConversationsAfterInit(BaseResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new Exception(response.getMessage());
        } else {
            // The result is cast to a raw List before being handed to loadGroupConversations; its
            // element type is not checked here.
            return conversationModel.loadGroupConversations((List) response.getResult());
        }
    }

    private void hideLoadingAfterInit() throws Exception {
        mRootView.hideLoading();
    }

    public void loadConversations() {
        // Same pipeline as initDatas, except that the group list comes from
        // fetchJoinedGroupsFromServer; it runs when the EventBus tag fires.
        groupModel.fetchJoinedGroupsFromServer()
                .subscribeOn(Schedulers.io())
                .concatMap(this::fetchConversationsAfterLoad)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingAfterLoad())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<EMConversation>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<EMConversation>> response) {
                        if (response.isSuccess()) {
                            dataLoaded = true;
                            adapter.setNewData(response.getResult());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    private ObservableSource fetchConversationsAfterLoad(BaseResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new Exception(response.getMessage());
        }  else {
            return conversationModel.loadGroupConversations((List) response.getResult());
        }
    }

    private void hideLoadingAfterLoad() throws Exception{
        mRootView.hideLoading();
    }

    /**
     * The passed groupId is written onto the fetched GroupInfo before openChat, so the chat opens
     * with the id the caller used.
     */
    public void showGroupInfo(final String groupId) {
        groupModel.fetchGroupDetail(groupId)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<GroupInfo>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<GroupInfo> response) {
                        if (response.isSuccess()) {
                            GroupInfo groupInfo = response.getResult();
                            groupInfo.setImId(groupId);
                            mRootView.openChat(groupInfo);
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    // The pinned state is stored as "is_top" in the conversation's ext field
    public void toggleTop(EMConversation info) {
        try {
            JSONObject json;
            // A null or empty ext field starts a fresh object; otherwise the stored JSON is
            // parsed, and malformed JSON lands in the catch without changing the field or
            // reloading. For example, an empty field becomes {"is_top":true}, and {"is_top":true}
            // toggles back to {}.
            if (TextUtils.isEmpty(info.getExtField())) {
                json = new JSONObject();
            } else {
                json = new JSONObject(info.getExtField());
            }

            if (json.optBoolean("is_top", false)) {
                json.remove("is_top");
            } else {
                json.put("is_top", true);
            }

            info.setExtField(json.toString());

            // Reloads the list after the ext field has been written.
            initDatas();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void scheduleReload() {
        if (handler != null) {
            if (!handler.hasMessages(2))
                handler.sendEmptyMessage(2);
        }
    }

    /**
     * Runs when an EventBus event with this tag is posted; the flag value is not used.
     */
    @Subscriber(tag = "imgroup_chanaged")
    private void onGroupChanged(String flag) {
        loadConversations();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        // Removing all callbacks and messages stops a queued reload from calling initDatas after
        // teardown.
        handler.removeCallbacksAndMessages(null);

        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}

package com.soltefen.easeim.mvp.presenter;

import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.easeim.mvp.contract.ConversationListContract;
import com.soltefen.easeim.mvp.model.ContactModel;
import com.soltefen.easeim.mvp.model.ConversationModel;
import com.soltefen.easeim.mvp.model.dao.InviteMessageDao;
import com.soltefen.easeim.mvp.ui.adapter.ConversationListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.db.EntityCache;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

@FragmentScope
public class ConversationListPresenter extends BasePresenter<IModel, ConversationListContract.ConversationListView> {

    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    @Inject
    ContactModel mContactModel;
    @Inject
    ConversationModel mConversationModel;
    @Inject
    ConversationListAdapter mConversationAdapter;

    //  是否加载过数据
    private boolean mHasLoaded;
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // 连接断开
                    mRootView.showConnectionError();
                    break;
                case 1:
                    // 连接成功
                    mRootView.hideConnectionError();
                    break;
                case 2:
                    // 消息更新
                    refreshAll();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 连接状态监听器
     */
    protected EMConnectionListener mConnectionListener = new EMConnectionListener() {

        @Override
        public void onDisconnected(final int error) {
            if (error == EMError.USER_REMOVED || error == EMError.USER_LOGIN_ANOTHER_DEVICE || error == EMError.SERVER_SERVICE_RESTRICTED
                    || error == EMError.USER_KICKED_BY_CHANGE_PASSWORD || error == EMError.USER_KICKED_BY_OTHER_DEVICE) {
                mRootView.showAccountConflict(true);
            } else {
                mHandler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onConnected() {
            mHandler.sendEmptyMessage(1);
        }
    };

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @SuppressWarnings("unused")
    public void initDatas() {
        if (!mHasLoaded)
            refreshAll();
    }

    @Inject
    public ConversationListPresenter(ConversationListContract.ConversationListView view) {
        super(view);
        EMClient.getInstance().addConnectionListener(mConnectionListener);
        EMClient.getInstance().chatManager().addMessageListener(mMessageListener);
    }

    private EMMessageListener mMessageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // 收到消息
            scheduleRefresh();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            //收到已读回执
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
            //收到已送达回执
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            // 消息被撤回
            scheduleRefresh();
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
        }
    };

    /**
     * 刷新全部数据
     */
    public void refreshAll() {
        updateUnreadCount();
        loadGroupUnreadCount();
        loadConversations();
    }

    /**
     * 加载对话列表
     */
    public void loadConversations() {
        mConversationModel.loadConversations(EMConversation.EMConversationType.Chat).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoading)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<EMConversation>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<EMConversation>> response) {
                        if (response.isSuccess()) {
                            mHasLoaded = true;
                            List<EMConversation> result = response.getResult();
                            if (result != null && result.size() > 0) {
                                List<String> list = new ArrayList<>();
                                for (EMConversation re : result) {
                                    String conversationId = re.conversationId();
                                    UserInfo userInfo = EntityCache.getInstance().getById(conversationId);
                                    if (userInfo == null) {
                                        list.add(conversationId);
                                    }
                                }
                                if (list.size() > 0) {
                                    loadConversationInfos(list);
                                }
                            }
                            mConversationAdapter.setNewData(response.getResult());
                        } else
                            mRootView.showMessage(response.getMessage());
                    }
                });
    }

    private void hideLoading() throws Exception {
        mRootView.finishRefresh();
    }

    /**
     * 拉取会话信息
     */
    public void loadConversationInfos(List<String> list) {
        mContactModel.searchContacts(list).compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<UserInfo>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<UserInfo>> response) {
                        if (response.isSuccess()) {
                            List<UserInfo> result = response.getResult();
                            if (result != null && result.size() != 0) {
                                EntityCache.getInstance().saveAll(result);
                                mConversationAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * 删除会话
     */
    public void deleteConversation2(String id) {
        EMClient.getInstance().chatManager().deleteConversation(id, true);
        loadConversations();
    }

    /**
     * 置顶会话
     */
    public void toggleTop(EMConversation emConversation) {
        try {
            JSONObject object;
            if (TextUtils.isEmpty(emConversation.getExtField())) {
                object = new JSONObject();
            } else {
                object = new JSONObject(emConversation.getExtField());
            }
            boolean isTop = object.optBoolean("is_top", false);
            if (isTop)
                object.remove("is_top");
            else
                object.put("is_top", true);
            emConversation.setExtField(object.toString());
            loadConversations();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void scheduleRefresh() {
        if (mHandler != null && !mHandler.hasMessages(2))
            mHandler.sendEmptyMessage(2);
    }

    //================================================================================
    // 广播接收
    //================================================================================
    @Subscriber(tag = "imcontact_changed")
    private void onContactChanged(String action) {
        // 联系人列表发生变化
        updateUnreadCount();
    }

    @Subscriber(tag = "imgroup_chanaged")
    private void onGroupChanged(String action) {
        // 群组信息发生变化
        updateUnreadCount();
        loadGroupUnreadCount();
    }


    //================================================================================
    // 未读数
    //================================================================================

    /**
     * 更新好友未读消息数
     */
    public void updateUnreadCount() {
        int count = InviteMessageDao.getInstance().getUnreadCount();
        mRootView.setNewFriendUnreadCount(count);
    }

    /**
     * 更新群组未读消息数
     */
    public void loadGroupUnreadCount() {
        mConversationModel
                .countUnread(EMConversation.EMConversationType.GroupChat)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Integer>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<Integer> response) {
                        if (response.isSuccess())
                            mRootView.setMyGroupUnreadCount(response.getResult());
                        else
                            mRootView.showMessage(response.getMessage());
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(mMessageListener);
        EMClient.getInstance().removeConnectionListener(mConnectionListener);
        mErrorHandler = null;
        mAppManager = null;
        mImageLoader = null;
        mApplication = null;
    }
}

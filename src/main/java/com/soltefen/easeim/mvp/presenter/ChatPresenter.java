/*
 * Runs a chat screen on the Hyphenate IM SDK. It opens and pages a conversation's history, sends
 * text, emoji, voice, image, gift and video messages, and turns SDK message events into view
 * refreshes. The caller first stores the target with setConversation, then calls loadConversation
 * and registerListener. Each send method builds an EMMessage. When chatType is 1 it goes through
 * checkPermissionThenSend; otherwise it goes straight to sendMessage3. Backend models supply user,
 * group, gift, call-price and upload data. Video takes the path sendFile, then sendVideo when
 * large, then uploadFile, then sendVideoMessage, with uploadStarted shared across these steps.
 */
package com.soltefen.easeim.mvp.presenter;

import android.app.Application;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.soltefen.easeim.R;
import com.soltefen.easeim.mvp.contract.ChatContract;
import com.soltefen.easeim.mvp.model.ChatModel;
import com.soltefen.easeim.mvp.model.ContactModel;
import com.soltefen.easeim.mvp.model.GroupModel;
import com.soltefen.easeim.mvp.model.entity.GroupInfo;
import com.soltefen.video.callback.FfmpegCallback;
import com.soltefen.video.features.convert.VideoConverter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.db.EntityCache;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.entity.CallPrice;
import me.jessyan.armscomponent.commonsdk.entity.Gift;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.GiftModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.armscomponent.commonsdk.utils.FileUtils2;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dagger creates one instance per activity scope. mRootView comes from BasePresenter through the
 * view passed to the constructor, and every UI effect in this class goes through it.
 */
@ActivityScope
public class ChatPresenter extends BasePresenter<IModel, ChatContract.ChatView> {

    /**
     * Every ErrorHandleSubscriber below receives this handler, so failed requests are reported
     * through it unless a subscriber overrides onError. onDestroy sets it to null.
     */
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
    ToolModel mToolModel;
    @Inject
    ContactModel mContactModel;
    @Inject
    GroupModel groupModel;
    @Inject
    ChatModel chatModel;
    @Inject
    GiftModel mGiftModel;

    // 环信相关配置
    private EMConversation conversation;
    /**
     * Stored by setConversation. It is the recipient of every message created here, and incoming
     * messages are matched against it.
     */
    private String conversationId;
    /**
     * The value 1 adds a server check before text, emoji, voice, image and video sends. In
     * sendMessage3, 2 marks a message as a group chat and 3 as a chat room. The mention and at-all
     * sends require 2.
     */
    private int chatType;
    /**
     * Filled by the first successful loadGifts. Later calls show this list again without a
     * request, and nothing here clears it.
     */
    private List<Gift> gifts;

    // 是否开启漫游消息
    private boolean useRoamingMessages = false;
    /**
     * Set to false whenever a page comes back shorter than pageSize or empty. Nothing in this
     * class sets it back to true, so once history runs out, paging stays stopped for this
     * presenter.
     */
    private boolean hasMoreMessages = true;   // 是否有更多消息
    /**
     * Shared by the initial fill in loadConversation and by both paging paths. A page shorter than
     * this value counts as the end of history.
     */
    private int pageSize = 20;                 // 分页大小
    private boolean loading = false;            // 是否正在加载中

    // 视频是否已上传成功
    private boolean uploadStarted;

    @Inject
    public ChatPresenter(ChatContract.ChatView view) {
        super(view);
    }

    /**
     * Stores the values and nothing else, so it must run before loadConversation and before any
     * send or paging call.
     */
    public void setConversation(String id, int chatType) {
        this.conversationId = id;
        this.chatType = chatType;
    }

    /**
     * The last argument asks the SDK to create the conversation if it does not exist, so false
     * comes back only when the SDK still returns null. Once a conversation is obtained, all of its
     * messages are marked read before the in-memory list is topped up from the local database.
     */
    public boolean loadConversation() {
        // 获取会话
        conversation = EMClient.getInstance().chatManager().getConversation(
                conversationId,
                EaseCommonUtils.getConversationType(chatType),
                true);
        if (conversation == null ) {
            return  false;
        }
        // 标记当前会话所有的消息为已读
        conversation.markAllMessagesAsRead();

        List<EMMessage> messages = conversation.getAllMessages();
        int msgCount = messages != null ? messages.size() : 0;
        // Tops the list up to one page. For example, with 5 messages in memory, 50 stored and a
        // pageSize of 20, it loads 15 messages older than messages.get(0). When the list is empty,
        // msgId stays null and 20 are requested.
        if (msgCount < conversation.getAllMsgCount() && msgCount < pageSize) {
            String msgId = null;
            if (messages != null && messages.size() > 0) {
                msgId = messages.get(0).getMsgId();
            }
            conversation.loadMoreMsgFromDB(msgId, pageSize - msgCount);
        }
        return true;
    }

    /**
     * The single id is wrapped in a list because searchContacts takes many ids. Only the first
     * returned user is cached in EntityCache and shown. An empty list or an unsuccessful response
     * shows nothing.
     */
    public void loadUserInfo(String id) {
        List<String> ids = new ArrayList<>();
        ids.add(id);

        mContactModel.searchContacts(ids)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        handleResult(response);
                    }
                    // onNext passes the raw BaseResponse into this overload. The generic type is
                    // not checked at runtime, so getResult is used as a list of UserInfo as it
                    // stands.
                    public void handleResult(BaseResponse<List<UserInfo>> response) {
                        if (response.isSuccess()) {
                            List<UserInfo> list = response.getResult();
                            if (list != null && list.size() > 0) {
                                UserInfo params = list.get(0);
                                EntityCache.getInstance().save(params);
                                mRootView.showUser(params);
                            }
                        }
                    }
                });
    }

    /**
     * On success the result is passed to showGroupInfo even when it is null. An unsuccessful
     * response is ignored without a message.
     */
    public void loadGroupInfo(String groupId) {
        groupModel.fetchGroupDetail(groupId)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        handleResult(response);
                    }
                    public void handleResult(BaseResponse<GroupInfo> response) {
                        if (response.isSuccess()) {
                            GroupInfo params = response.getResult();
                            mRootView.showGroupInfo(params);
                        }
                    }
                });
    }

    /**
     * A non-empty cached list is shown at once with no request. After a failed request the cache
     * stays empty, so the next call asks the server again.
     */
    public void loadGifts(){
        if( gifts != null && gifts.size() >0 ){
            mRootView.showGiftSelect(gifts);
            return;
        }
        mGiftModel.getGifts()
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        handleResult(response);
                    }
                    public void handleResult(BaseResponse<List<Gift>> response) {
                        if (response.isSuccess()) {
                            gifts = response.getResult();
                            mRootView.showGiftSelect(gifts);
                        }else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * The server call comes first, and the gift message is sent only after it succeeds. A status
     * of -1 shows the no-balance view, and any other failure shows the server message.
     */
    public void sendGift(Gift gift, int number) {
        mGiftModel.sendGift(conversationId, gift.getId(), number)
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        handleResult(response);
                    }
                    public void handleResult(BaseResponse response) {
                        LogUtils.d("xh_tag 收益" + response.getResult());
                        if (response.isSuccess()) {
                            // Changes the caller's Gift object. sendGiftMessage then copies this
                            // profit value into the message attributes.
                            gift.setGift_profit(String.valueOf(response.getResult()));
                            sendGiftMessage(gift, number);
                        }else if(response.getStatus() == -1){
                            mRootView.showNoBalance();
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Removes the message only from the local conversation. It does nothing when loadConversation
     * has not set a conversation yet.
     */
    public void deleteMessage(EMMessage message){
        if( conversation != null ){
            conversation.removeMessage(message.getMsgId());
            mRootView.refreshMessages();
        }
    }

    /**
     * The SDK recall runs synchronously inside a new thread. After it returns, a local notice
     * message is saved in place of the recalled one. The EaseDingMessageHelper delete after the
     * thread is started runs at once on the calling thread, whatever the recall's outcome.
     */
    public void recallMessage2(EMMessage message){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 本地插入一条撤回提示消息
                    EMMessage cmdMessage = EMMessage.createTxtSendMessage(" ", message.getTo());
                    cmdMessage.setChatType(message.getChatType());
                    EMTextMessageBody recallBody = new EMTextMessageBody(
                            Utils.getApp().getResources().getString(R.string.msg_recall_by_self));
                    cmdMessage.addBody(recallBody);
                    // Copying the recalled message's time into both the message time and the local
                    // time puts the notice where the original stood in the time-ordered list.
                    cmdMessage.setMsgTime(message.getMsgTime());
                    cmdMessage.setLocalTime(message.getMsgTime());
                    // The message_recall attribute and the SUCCESS status let the notice show as a
                    // finished local item rather than a pending send.
                    cmdMessage.setAttribute("message_recall", true);
                    cmdMessage.setStatus(EMMessage.Status.SUCCESS);
                    // The recall comes before the save, so if recallMessage throws, no notice is
                    // saved and the exception text is shown instead.
                    EMClient.getInstance().chatManager().recallMessage(message);
                    EMClient.getInstance().chatManager().saveMessage(cmdMessage);

                    mRootView.refreshMessages();
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    mRootView.showMessage(e.getMessage());
                }
            }

        }).start();
        // 删除该消息的本地回执记录
        EaseDingMessageHelper.get().delete(message);
    }

    /*
     * 注册会话监听
     */
    public void registerListener(){
        // Adds the messageListener field instance. unregisterListener removes that same instance,
        // so the two calls are meant to be paired around the view's lifetime.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    public void unregisterListener(){
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }
    /**
     * Every callback ends in a full refreshMessages. Only onMessageReceived filters by
     * conversation and marks messages read.
     */
    private EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                String username = null;
                // group message
                if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                    // For group and chat room messages the recipient is the group or room, so that
                    // value is compared with conversationId below.
                    username = message.getTo();

                    // message_type 3 carries a sofaUser JSON string, which Gson parses into
                    // UserInfo. It is shown before the conversation check, so such a message from
                    // any group or room reaches showSofaUser.
                    if (message.getIntAttribute("message_type", 0) == 3) {
                        // 上沙发消息处理
                        try {
                            String sofaUser= message.getStringAttribute("sofaUser");
                            UserInfo userInfo = new Gson().fromJson(sofaUser, UserInfo.class);

                            mRootView.showSofaUser(userInfo);
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // single chat message
                    username = message.getFrom();
                }

                // if the message is for current conversation
                if (username.equals(conversationId) || message.getTo().equals(conversationId) || message.conversationId().equals(conversationId)) {
                    mRootView.refreshMessages();
                    conversation.markMessageAsRead(message.getMsgId());
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            // Command messages are only logged. The cast assumes each body in this callback is an
            // EMCmdMessageBody.
            for (EMMessage msg : messages) {
                EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) msg.getBody();
                EMLog.i(TAG, "Receive cmd message: " + cmdMsgBody.action() + " - " + cmdMsgBody.isDeliverOnlineOnly());
            }
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            mRootView.refreshMessages();
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
            mRootView.refreshMessages();
        }
        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            mRootView.refreshMessages();
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            mRootView.refreshMessages();
        }
    };

    /**
     * 加载更多
     */
    public void loadMoreMessages() {
        // useRoamingMessages starts false and nothing here changes it, so this currently always
        // takes the local path.
        if (!useRoamingMessages) {
            loadLocalMessages();
        } else {
            loadRoamingMessages();
        }
    }

    /**
     * The first element of the in-memory list is the oldest loaded message, and each page is
     * requested from before it. The method returns an empty string when no message is loaded.
     */
    private String getOldestMessageId() {
        String msgId = "";
        if (conversation.getAllMessages() != null && conversation.getAllMessages().size() > 0) {
            msgId = conversation.getAllMessages().get(0).getMsgId();
        }
        return msgId;
    }

    /**
     * When history is exhausted it stops the spinner and shows a notice without a request.
     * Otherwise it loads one page older than the oldest loaded message on the io scheduler and
     * handles the result on the main thread. doFinally stops the refresh on completion, error or
     * disposal, and the lifecycle binding disposes the request with the view.
     */
    public void loadLocalMessages(){
        if( !hasMoreMessages ) {
            mRootView.hideLoading();
            mRootView.showMessage(mApplication.getString(R.string.no_more_messages));
            mRootView.stopRefresh();
            return;
        }
        chatModel.loadMoreMessages(conversation,getOldestMessageId(),pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->  dismissLoadingDialog())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        handleResult(response);
                    }

                    public void handleResult(BaseResponse<List<EMMessage>> response) {
                        List<EMMessage> msgs = response.getResult();
                        if (msgs != null && msgs.size() > 0) {
                            mRootView.refreshLastMessage();

                            // With a pageSize of 20, a page of 20 keeps paging open, while a page
                            // of 7 shows those messages and ends paging. An empty result also ends
                            // it.
                            if (msgs.size() != pageSize) {
                                hasMoreMessages = false;
                            }
                        } else {
                            hasMoreMessages = false;
                        }
                    }
                });
    }

    /**
     * Only stops the pull-to-refresh indicator. hideLoading is not called here.
     */
    private void dismissLoadingDialog() throws Exception {
        mRootView.stopRefresh();
    }

    /**
     * Same end-of-history guard as the local path. It first runs fetchHistory and then, through
     * concatMap, reads the next local page, whose size decides hasMoreMessages. The history
     * response is not passed on.
     */
    public void loadRoamingMessages(){
        if( !hasMoreMessages ) {
            mRootView.hideLoading();
            mRootView.showMessage(mApplication.getString(R.string.no_more_messages));
            mRootView.stopRefresh();
            return;
        }
        chatModel.fetchHistory(conversationId, chatType, pageSize, getOldestMessageId())
                .concatMap(history -> loadMessagesSource(history))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()-> dismissRoamingLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        handleResult(response);
                    }

                    public void handleResult(BaseResponse<List<EMMessage>> response) {
                        List<EMMessage> msgs = response.getResult();
                        if (msgs != null && msgs.size() > 0) {
                            mRootView.refreshLastMessage();

                            if (msgs.size() != pageSize) {
                                hasMoreMessages = false;
                            }
                        } else {
                            hasMoreMessages = false;
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    // Overriding without calling super means errors in this chain are shown as raw
                    // text instead of going to mErrorHandler.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(t.getMessage());
                    }
                });
    }

    /**
     * The history response is not used. The oldest-message anchor is read when this runs, after
     * fetchHistory has emitted.
     */
    private ObservableSource loadMessagesSource(BaseResponse response) throws Exception {
        // 漫游消息拉取后再从本地加载
        return chatModel.loadMoreMessages(conversation, getOldestMessageId(), pageSize);
    }

    private void dismissRoamingLoading() throws Exception {
        mRootView.stopRefresh();
    }

    /**
     * 发送消息
     * @param content
     */
    public void sendText(String content) {
        // With chatType 1 the message waits for the server check in checkPermissionThenSend. Every
        // other type is sent at once.
        EMMessage message = EMMessage.createTxtSendMessage(content, conversationId);
        // 发送消息前检测余额
        if (chatType == 1) {
            checkPermissionThenSend(message);
        } else {
            sendMessage3(message);
        }
    }

    /**
     * Pairs mentions and the names that EaseAtMessageHelper finds in the content by index, so both
     * must list the same people in the same order. For example, mentions [a, b] become [{hx_id:a,
     * nickname:first name}, {hx_id:b, nickname:second name}] under em_at_list. A JSONException is
     * printed and that object is still added. No balance check applies.
     */
    public void sendTextWithMentions(String content,List<String> mentions) {
        if (chatType != 2) {
            EMLog.e(TAG, "only support group chat message");
            return;
        }

        EMMessage message = EMMessage.createTxtSendMessage(content, conversationId);
        List<String> atList = EaseAtMessageHelper.get().getAtMessageUsernames(content);
        // 设置消息扩展，@群成员属性
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i< mentions.size(); i++){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("hx_id", (Object) mentions.get(i));
                jsonObject.put("nickname", (Object) atList.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        message.setAttribute("em_at_list", jsonArray);
        sendMessage3(message);
    }

    /**
     * Group chats only. The em_at_all attribute set to 1 flags the message as mentioning every
     * member, and no balance check applies.
     */
    public void sendTextAtAll(String content) {
        if (chatType != 2) {
            EMLog.e(TAG, "only support group chat message");
            return;
        }

        EMMessage message = EMMessage.createTxtSendMessage(content, conversationId);
        message.setAttribute("em_at_all", 1);

        sendMessage3(message);
    }

    /*
     * 发表情消息
     */
    public void sendExpression(String emojiconName, String emojiconIdentityCode) {
        EMMessage message = EaseCommonUtils.createExpressionMessage(conversationId, emojiconName, emojiconIdentityCode);
        // 发送消息前检测余额
        if (chatType == 1) {
            checkPermissionThenSend(message);
        } else {
            sendMessage3(message);
        }
    }


    /*
     * 发语音消息
     */
    public void sendVoice(String filePath, int length) {
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, conversationId);
        // 发送消息前检测余额
        if (chatType == 1) {
            checkPermissionThenSend(message);
        } else {
            sendMessage3(message);
        }
    }

    /*
     * 发送图片
     */
    public void sendImage(String filePath) {
        EMMessage message = EMMessage.createImageSendMessage(filePath, false, conversationId);
        // 发送消息前检测余额
        if (chatType == 1) {
            checkPermissionThenSend(message);
        } else {
            sendMessage3(message);
        }
    }


    /**
     * The fixed text body is what a client shows when it does not read the attributes.
     * message_type 2 and the gift_ fields carry the gift, with price and profit stored as strings.
     * It calls sendMessage3 directly because sendGift has already charged on the server.
     */
    public void sendGiftMessage(Gift gift, int number) {
        EMMessage message = EMMessage.createTxtSendMessage("[礼物]", conversationId);
        message.setAttribute("message_type", 2);
        message.setAttribute("gift_id", gift.getId());
        message.setAttribute("gift_name", gift.getName());
        message.setAttribute("gift_icon_url", gift.getIconUrl());
        message.setAttribute("gift_number", number);
        message.setAttribute("gift_price", String.valueOf(gift.getPrice()));
        message.setAttribute("gift_profit", String.valueOf(gift.getGift_profit()));

        sendMessage3(message);
    }

    /**
     * 重发消息
     */
    public void resendMessage(EMMessage message) {
        // Goes straight to sendMessage3, so a resend skips the chatType 1 check. Its sender
        // attributes are rewritten from the current cache.
        sendMessage3(message);
    }

    /**
     * Every send path ends here. Chat types other than 2 and 3 keep the type the message was
     * created with. The sender's id, avatar and nickname from UserCache are attached to each
     * message. The SDK send returns before delivery, and refreshLastMessage shows the message at
     * once while sendCallback reports progress and the outcome.
     */
    public void sendMessage3(EMMessage message) {
        if (message == null) {
            return;
        }
        if(chatType == 2){
            message.setChatType(EMMessage.ChatType.GroupChat);
        }else if(chatType == 3){
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }

        UserInfo userInfo = UserCache.getInstance().getUserInfo();
        message.setAttribute("userId", userInfo.getId());
        message.setAttribute("avatarUrl", userInfo.getAvatarUrl());
        message.setAttribute("nickname", userInfo.getNickname());

        message.setMessageStatusCallback(sendCallback);
        EMClient.getInstance().chatManager().sendMessage(message);
        mRootView.refreshLastMessage();
    }

    /**
     * 发送前先校验权限
     * @param msg
     */
    public void checkPermissionThenSend(EMMessage msg){
        // The check is keyed by the message's conversation id. Success sends the message
        // unchanged, status 3 shows the no-balance view, and any other failure shows the server
        // message. The message is not sent in either failure case.
        mCommonModel.checkStatus(msg.conversationId())
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        handleResult(response);
                    }
                    public void handleResult(BaseResponse response) {
                        if (response.isSuccess()) {
                            sendMessage3(msg);
                        }else if(response.getStatus() == 3){
                            mRootView.showNoBalance();
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * One callback instance is shared by every message sent here. Success, error and each progress
     * tick all refresh the whole list.
     */
    protected EMCallBack sendCallback = new EMCallBack() {
        @Override
        public void onSuccess() {
            mRootView.refreshMessages();

        }

        @Override
        public void onError(int code, String errorMsg) {
            Log.i("EaseChatRowPresenter", "onError: "+code +", error: "+errorMsg);
            mRootView.refreshMessages();
        }

        @Override
        public void onProgress(int progress, String status) {
            Log.i(TAG, "onProgress: "+progress);
            mRootView.refreshMessages();
        }
    };


    /**
     * Runs two requests. getList returns the price into redPacket, then getDetail fetches a string
     * for the current IM id. A price above zero asks for confirmation. Otherwise money 1 starts a
     * voice call with the price data, and 2 starts a video call that also passes the getDetail
     * result as its token. For example, money 2 with a zero price calls
     * startVideoCallWithToken(target, data, detail). With a zero price, any other money value
     * starts nothing.
     */
    public void prepareRedPacket(String target, int money) {
        mCommonModel.getList(target, money).concatMap(response -> fetchRedPacketInfo(response))
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        handleResult(response);
                    }
                    public void handleResult(BaseResponse<String> response) {
                        if (response.isSuccess()) {
                            if (redPacket.getMoney() > 0) {
                                mRootView.showCallConfirm(target,money,redPacket, response.getResult());
                            } else {
                                String data = redPacket.getData();
                                if (money == 1) {
                                    mRootView.startVoiceCall(target, data);
                                } else if( money == 2 ){
                                    mRootView.startVideoCallWithToken(target, data, response.getResult());
                                }
                            }
                        }else if(response.getStatus() == 3){
                            mRootView.showNoBalance();
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Written by fetchRedPacketInfo and read in prepareRedPacket's handleResult within the same
     * chain. It keeps the last successful price between calls.
     */
    private CallPrice redPacket = null;
    /**
     * Status 3 goes on to handleResult, which shows the no-balance view. Any other unsuccessful
     * first response shows its message and throws, which ends the chain through the error handler
     * instead of reaching handleResult.
     */
    private ObservableSource fetchRedPacketInfo(BaseResponse response) throws Exception {
        if( response.getStatus() == 3 ) {
            return Observable.just(response);
        }
        if (response.isSuccess()) {
            redPacket = (CallPrice) response.getResult();
            return mCommonModel.getDetail(UserCache.getInstance().getImId());
        }else {
            mRootView.showMessage(response.getMessage());
            throw  new Exception(response.getMessage());
        }
    }


    /**
     * super.onDestroy runs first, then four injected references are set to null. Code that later
     * reaches them fails, such as the end-of-history notice, which reads mApplication.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mErrorHandler = null;
        mAppManager = null;
        mImageLoader = null;
        mApplication = null;
    }

    /**
     * The size is floored to whole megabytes before the compare. For example, 5,999,999 bytes
     * gives 5 and is uploaded directly, while 6,291,456 bytes gives 6 and is compressed first.
     * uploadStarted is reset before either path starts.
     */
    public void sendFile(String filePath) {
        if( !new File(filePath).exists() ){
            mRootView.showMessage("文件不存在,请重新选择!");
            return;
        }
        uploadStarted = false;
        if( FileUtils.getFileLength(filePath) / 1024 / 1024 > 5 ) {
            // 大于 5MB 先压缩再上传
            sendVideo(filePath);
        } else {
            // 直接上传
            uploadFile(filePath);
        }
    }

    // 压缩后上传视频
    public void sendVideo(String filePath) {
        // The converter shows loading on start and puts the percent in the loading title. On
        // finish it uploads the converted output file. onEnd hides the loading view only if the
        // upload has not yet succeeded, and errors or cancellation just show a message.
        VideoConverter.convertToMp4(filePath, new FfmpegCallback() {

            @Override
            public void onStart() {
                mRootView.showLoading();
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                mRootView.setLoadingTitle(String.format("压缩进度:%d%%", progress));
            }

            @Override
            public void onFinish(String outputFile) {
                uploadFile(outputFile);
            }

            @Override
            public void onError(String error) {
                mRootView.showMessage(error);
            }

            @Override
            public void onCancel() {
                mRootView.showMessage("已取消");
            }

            @Override
            public void onEnd() {
                if( !uploadStarted ) {
                    mRootView.hideLoading();
                }
            }
        });
    }


    // 上传视频文件
    public void uploadFile(String filePath) {
        // getNotice supplies an upload token, which flatMap passes to uploadWithToken. The
        // subscribeOn(io) nearest the source sets where the requests run. The later
        // subscribeOn(main) makes showLoading in doOnSubscribe run on the main thread. A status of
        // 66 puts the result text in the loading title, and other failures show the server
        // message.
        mCommonModel.getNotice().flatMap(response -> uploadWithToken(filePath,response))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoadingIfIdle())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        handleResult(response);
                    }
                    public void handleResult(BaseResponse<String> response) {
                        if (response.isSuccess()) {
                            // Once this is true, doFinally and the converter's onEnd stop calling
                            // hideLoading. sendFile sets it back to false for each new file.
                            uploadStarted = true;
                            // The duration is read from the local file that was uploaded, which is
                            // the converted output when compression ran.
                            int duration = FileUtils2.getVideoDuration(filePath);
                            sendVideoMessage(response.getResult(), duration);
                        }else if(response.getStatus() == 66){
                            mRootView.setLoadingTitle(response.getResult());
                        }else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * The token response's result is cast to String and used as the upload token. A failed token
     * response throws, which ends the chain in the error handler before any upload.
     */
    private ObservableSource<BaseResponse<String>> uploadWithToken(String filePath, BaseResponse response) throws Exception {
        if( response.isSuccess() ){
            return mToolModel.uploadFile((String) response.getResult(), new File(filePath));
        }else{
            throw  new Exception(response.getMessage());
        }
    }

    private void showLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }
    private void hideLoadingIfIdle() throws Exception {
        if( !uploadStarted ) {
            mRootView.hideLoading();
        }
    }

    /**
     * message_type 4 with video_url and video_lenght attributes marks a video, and receivers must
     * read these exact keys. The fixed text body is the fallback display. chatType 1 still needs
     * the server check before sending.
     */
    public void sendVideoMessage(String path, int lenght){
        EMMessage message = EMMessage.createTxtSendMessage("[视频]", conversationId);
        message.setAttribute("message_type", 4);
        message.setAttribute("video_url", path);
        message.setAttribute("video_lenght", lenght);

        if (chatType == 1) {
            checkPermissionThenSend(message);
        } else {
            sendMessage3(message);
        }
    }
}

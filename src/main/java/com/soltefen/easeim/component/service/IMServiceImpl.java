/*
 * Implements the shared IMService on top of the Hyphenate EMClient. It logs in and out, adds and
 * checks contacts, sends text and gift messages, opens voice or video call screens, and reads or
 * writes IM settings kept in IMHelper. Each asynchronous operation wraps a private helper in
 * Observable.create, so nothing runs until something subscribes. The helper then makes its SDK
 * call and emits one BaseResponse with status 1, or, where it catches a failure, an error carrying
 * the SDK's message. Both message senders read the current user from UserCache.
 */
package com.soltefen.easeim.component.service;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.soltefen.easeim.R;
import com.soltefen.easeim.app.IMHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.component.im.service.IMService;
import me.jessyan.armscomponent.commonsdk.entity.Gift;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.utils.ArouterUtils;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;

/**
 * Registered with ARouter under this path, so other modules obtain the IMService implementation by
 * path rather than by class.
 */
@Route(path = "/im/service/IMService", name = "IM 信息服务")
public class IMServiceImpl implements IMService {
    /**
     * Log tag, used only by the login success trace.
     */
    private static final String TAG = IMServiceImpl.class.getSimpleName();

    @Override
    public void init(Context context) {
        // Starts following contact and group events as soon as the IM service is in use.
        IMHelper.getInstance();
    }

    /**
     * Logs in to the IM client with the given credentials. The Observable is cold, so every
     * subscription starts a fresh login attempt.
     */
    @Override
    public Observable<BaseResponse> sendMessage2(String username, String pwd) {
        return Observable.create(e -> doLogin(username, pwd, e));
    }

    /**
     * Bridges the SDK's callback-based login into the emitter. On success it loads all groups and
     * conversations, then emits one status-1 response and completes; on failure it emits an error
     * built from the SDK message. Progress is ignored. Emission happens inside the SDK callbacks,
     * so observers run on the callback thread unless they use observeOn.
     */
    private void doLogin(String username, String pwd, ObservableEmitter<BaseResponse> e) throws Exception {
        EMClient.getInstance().login(username, pwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "login: onSuccess");
                // Groups and conversations are loaded before the success is emitted, so
                // subscribers already find them in the client.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                BaseResponse<String> result = new BaseResponse<>();
                result.setStatus(1);
                result.setMessage("登录成功!");
                e.onNext(result);
                e.onComplete();
            }

            @Override
            public void onError(int code, String message) {
                e.onError(new Throwable(message));
                e.onComplete();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * Logs the current account out of the IM client; a later session needs sendMessage2's login
     * again.
     */
    @Override
    public void connect() {
        EMClient.getInstance().logout(true);
    }

    /**
     * Reports whether the SDK remembers an earlier login, not whether a live connection exists;
     * startChat checks isConnected for that.
     */
    @Override
    public boolean isConnected2() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * Sends a contact request to username with reason as the request text. It shares doAddContact
     * with sendFriendRequest, so both behave the same.
     */
    @Override
    public Observable<BaseResponse> fetchHistory(String username, String reason) {
        return Observable.create(e -> doAddContact(username, reason, e));
    }

    @Override
    public Observable<BaseResponse> sendFriendRequest(String imId, String reason) {
        return Observable.create(e -> doAddContact(imId, reason, e));
    }

    /**
     * Reads the new-message notification flag from IMHelper's settings; setNewMessageNotify writes
     * the same flag.
     */
    @Override
    public boolean isNewMessageNotify() {
        return IMHelper.getInstance().getSettings().isNewMessageNotify();
    }

    /**
     * addContact is synchronous and throws HyphenateException. Success emits one status-1
     * response, and that exception becomes an error with its message.
     */
    private static void doAddContact(String username, String reason, ObservableEmitter<BaseResponse> e) throws Exception {
        try {
            EMClient.getInstance().contactManager().addContact(username, reason);
            BaseResponse<String> result = new BaseResponse<>();
            result.setStatus(1);
            result.setMessage("申请成功！");
            e.onNext(result);
        } catch (HyphenateException e1) {
            e.onError(new Throwable(e1.getMessage()));
        } finally {
            e.onComplete();
        }
    }

    /**
     * Emits the number of contacts as the result; see doLoadContacts for how the list is found.
     */
    @Override
    public Observable<BaseResponse<Integer>> getUnreadTotal() {
        return Observable.create(e -> doLoadContacts(e));
    }

    /**
     * Counts contacts, preferring the ids IMHelper already holds and asking the server only when
     * that list is empty. Example: three cached ids give result 3 with no network call; an empty
     * cache and a server list of five give 5; a null server list gives 0.
     */
    private static void doLoadContacts(ObservableEmitter<BaseResponse<Integer>> e) throws Exception {
        try {
            BaseResponse<Integer> result = new BaseResponse<>();
            List<String> lists = IMHelper.getInstance().getContactIds();
            // no cached contacts, ask the server
            if (lists.size() == 0) {
                lists = EMClient.getInstance().contactManager().getAllContactsFromServer();
            }
            result.setResult(lists != null ? lists.size() : 0);
            result.setStatus(1);
            result.setMessage("加载成功");
            e.onNext(result);
        } catch (HyphenateException e1) {
            e.onError(new Throwable(e1.getMessage()));
        } finally {
            e.onComplete();
        }
    }

    /**
     * Emits 1 when username is one of the current user's contacts and 0 otherwise, using the same
     * cache-then-server lookup as doLoadContacts.
     */
    @Override
    public Observable<BaseResponse<Integer>> getUnreadCount(String username) {
        return Observable.create(e -> doCheckContact(username, e));
    }

    private static void doCheckContact(String username, ObservableEmitter<BaseResponse<Integer>> e) throws Exception {
        try {
            BaseResponse<Integer> result = new BaseResponse<>();
            List<String> lists = IMHelper.getInstance().getContactIds();
            // no cached contacts, ask the server
            if (lists.size() == 0) {
                lists = EMClient.getInstance().contactManager().getAllContactsFromServer();
            }
            result.setStatus(1);
            // With contacts [a, b], username b gives result 1 plus a message, and c gives 0 with
            // no message. Status is 1 in both cases, so callers must read the result, not the
            // status.
            if (lists != null && lists.contains(username)) {
                result.setResult(1);
                result.setMessage("加载成功");
            } else {
                result.setResult(0);
            }
            e.onNext(result);
        } catch (HyphenateException e1) {
            e.onError(new Throwable(e1.getMessage()));
        } finally {
            e.onComplete();
        }
    }

    /**
     * Sends msg as a text message to toUsername; the helper takes the text first and the recipient
     * second.
     */
    @Override
    public Observable<BaseResponse> queryHistory(String toUsername, String msg) {
        return Observable.create(e -> doSendTextMessage(msg, toUsername, e));
    }

    /**
     * Stamps a text message with the sender's id, avatar URL and nickname as extension attributes
     * and hands it to the chat manager. Success is emitted as soon as sendMessage returns, because
     * no status callback is attached to the message.
     */
    private static void doSendTextMessage(String msg, String toUsername, ObservableEmitter<BaseResponse> e) throws Exception {
        BaseResponse<String> result = new BaseResponse<>();
        EMMessage message = EMMessage.createTxtSendMessage(msg, toUsername);
        // UserCache must already hold user info, because its fields are read without a null check.
        UserInfo user = UserCache.getInstance().getUserInfo();
        message.setAttribute("userId", user.getId());
        message.setAttribute("avatarUrl", user.getAvatarUrl());
        message.setAttribute("nickname", user.getNickname());
        EMClient.getInstance().chatManager().sendMessage(message);
        result.setStatus(1);
        result.setMessage("加载成功");
        e.onNext(result);
        e.onComplete();
    }

    /**
     * Sends a gift notice to toUsername as a text message whose body is a fixed placeholder, with
     * the gift details carried in attributes.
     */
    @Override
    public Observable<BaseResponse> sendTypedMessage(String toUsername, Gift gift, int count) {
        return Observable.create(e -> doSendGift(toUsername, gift, count, e));
    }

    private static void doSendGift(String toUsername, Gift gift, int count, ObservableEmitter<BaseResponse> e) throws Exception {
        BaseResponse<String> result = new BaseResponse<>();
        EMMessage message = EMMessage.createTxtSendMessage("[礼物]", toUsername);
        // message_type 2 and the gift_* attributes describe the gift. count goes into gift_number
        // unchanged, and the price is turned into a string with String.valueOf; no total price is
        // computed here.
        message.setAttribute("message_type", 2);
        message.setAttribute("gift_id", gift.getId());
        message.setAttribute("gift_name", gift.getName());
        message.setAttribute("gift_icon_url", gift.getIconUrl());
        message.setAttribute("gift_number", count);
        message.setAttribute("gift_price", String.valueOf(gift.getPrice()));
        UserInfo user = UserCache.getInstance().getUserInfo();
        message.setAttribute("userId", user.getId());
        message.setAttribute("avatarUrl", user.getAvatarUrl());
        message.setAttribute("nickname", user.getNickname());
        EMClient.getInstance().chatManager().sendMessage(message);
        result.setStatus(1);
        result.setMessage("加载成功");
        e.onNext(result);
        e.onComplete();
    }

    /**
     * Opens an outgoing call screen only when the IM client is connected; otherwise it shows a
     * short toast and stops. The bundle carries the peer id, call tag and agora token and sets
     * isComingCall to false. mediaType 1 picks the voice route, and any other value, e.g. 2, picks
     * the video route.
     */
    @Override
    public void startChat(String imId, int mediaType, String callTag, String agoraToken) {
        if (!EMClient.getInstance().isConnected()) {
            ToastUtils.showShort(R.string.not_connect_to_server);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("imId", imId);
            bundle.putString("call_tag", callTag);
            bundle.putString("agoraToken", agoraToken);
            bundle.putBoolean("isComingCall", false);
            if (mediaType == 1) {
                ArouterUtils.navigateTo("/im/VoiceCallActivity", bundle);
            } else {
                ArouterUtils.navigateTo("/im/VideoCallActivity", bundle);
            }
        }
    }

    /**
     * Same check and bundle as startChat, but it starts the call screen for a result, so the
     * caller later receives requestCode back. context must be an Activity, because it is cast
     * directly.
     */
    @Override
    public void startChatWithContext(String imId, int mediaType, String callTag, String agoraToken, Context context,int requestCode) {
        if (!EMClient.getInstance().isConnected()) {
            ToastUtils.showShort(R.string.not_connect_to_server);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("imId", imId);
            bundle.putString("call_tag", callTag);
            bundle.putString("agoraToken", agoraToken);
            bundle.putBoolean("isComingCall", false);
            if (mediaType == 1) {
                ArouterUtils.startActivityForResult((Activity) context, "/im/VoiceCallActivity", bundle, requestCode);
            } else {
                ArouterUtils.startActivityForResult((Activity) context, "/im/VideoCallActivity", bundle, requestCode);
            }
        }
    }

    /**
     * Returns the stored auto-login setting from IMHelper, not the SDK session state; setAutoLogin
     * writes the same setting.
     */
    @Override
    public boolean isLoggedIn() {
        return IMHelper.getInstance().getSettings().isAutoLogin();
    }

    @Override
    public void setAutoLogin(boolean mAutoLogin) {
        IMHelper.getInstance().getSettings().setAutoLogin(mAutoLogin);
    }


    @Override
    public void setNewMessageNotify(boolean enable) {
        IMHelper.getInstance().getSettings().setNewMessageNotify(enable);
    }
}

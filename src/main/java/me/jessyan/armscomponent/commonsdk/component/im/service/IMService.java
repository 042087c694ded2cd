package me.jessyan.armscomponent.commonsdk.component.im.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.reactivex.Observable;

import me.jessyan.armscomponent.commonsdk.entity.Gift;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;

/**
 * IM模块对外提供的接口
 */

public interface IMService extends IProvider {

    /**
     * 获取全部有多少未读消息
     */
    Observable<BaseResponse<Integer>> getUnreadTotal();

    /**
     * 获取某聊天id有多少未读消息
     */
    Observable<BaseResponse<Integer>> getUnreadCount(String IMId);

    Observable<BaseResponse> queryHistory(String content, String IMId);

    /**
     * 拉去历史
     */
    Observable<BaseResponse> fetchHistory(String type, String IMId);

    /**
     * 发送文字消息
     */
    Observable<BaseResponse> sendMessage2(String message, String IMId);

    /**
     * 发送礼物
     */
    Observable<BaseResponse> sendTypedMessage(String Id, Gift gift, int type);

    /**
     * 聊天
     */
    void startChat(String targetId, int sex, String noName, String face);


    void startChatWithContext(String targetId, int sex, String noName, String face, Context context, int requestCode);

    void connect();

    boolean isConnected2();

    boolean isLoggedIn();

    void setAutoLogin(boolean enable);

    /**
     * Sends a friend request to the IM user; reason is the request text (the sender's profile as JSON).
     */
    Observable<BaseResponse> sendFriendRequest(String imId, String reason);

    /**
     * Whether new messages are notified.
     */
    boolean isNewMessageNotify();

    void setNewMessageNotify(boolean enable);

}

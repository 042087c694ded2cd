package me.jessyan.armscomponent.commonsdk.socket;

import okhttp3.Response;

import okio.ByteString;

/**
 * Websocket 回调
 */
public abstract class WebSocketListener {
    /**
     * 开始
     */
    public void onStart() {

    }

    /**
     * 对方请求关闭连接
     *
     * @param code   码
     * @param reason 原因
     */
    public void onClosing(int code, String reason) {

    }

    /**
     * 收到消息
     *
     * @param text 文字消息
     */
    public void onMessage(String text) {

    }

    /**
     * 连接失败
     *
     * @param throwable throwable 异常
     * @param response  okhttp 响应
     */
    public void onFailure(Throwable throwable, Response response) {

    }

    /**
     * 成功
     *
     * @param response 响应
     */
    public void onOpen(Response response) {

    }

    /**
     * 二进制消息
     *
     * @param bytes 内容
     */
    public void onBytesMessage(ByteString bytes) {

    }

    /**
     * 关闭完成
     *
     * @param code   关闭码
     * @param reason 关闭原因
     */
    public void onClosed(int code, String reason) {

    }
}

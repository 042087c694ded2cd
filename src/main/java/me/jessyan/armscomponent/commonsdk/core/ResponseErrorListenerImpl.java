/*
 * Turns the Throwable of a failed request into one short toast, after logging its message. The
 * checks run in order and the first match wins: unknown host, timeout, HTTP status, JSON parse,
 * then the message of a plain Exception. Anything else keeps the generic text set first.
 */
package me.jessyan.armscomponent.commonsdk.core;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import retrofit2.HttpException;

/**
 * Tells the user why a request failed.
 */
public class ResponseErrorListenerImpl implements ResponseErrorListener {
    @Override
    public void handleResponseError(Context context, Throwable t) {
        LogUtils.e("Catch-Error", t.getMessage());
        // This default is kept when nothing below matches, for example an IOException other than
        // the two network cases, or a subclass of Exception.
        String msg = "未知错误";
        if (t instanceof UnknownHostException) {
            msg = "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            msg = "请求网络超时";
        } else if (t instanceof HttpException) {
            // Appends the status code, so a 404 response shows the network-error text followed by
            // 404.
            msg = "网络错误 " + ((HttpException) t).code();
        } else if (t instanceof JsonParseException || t instanceof JSONException) {
            msg = "数据解析错误";
        } else if (t.getClass() == Exception.class && t.getMessage() != null) {
            // presenters throw the server's message this way
            msg = t.getMessage();
        }
        // One toast is shown for every error, whichever branch chose the text.
        ToastUtils.showShort(msg);
    }
}

// Stand-in for MVPArms (com.jess.arms): runs the GlobalHttpHandler around each call and logs per Level.
package com.jess.arms.http.log;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.http.GlobalHttpHandler;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestInterceptor implements Interceptor {
    private static final String TAG = "RequestInterceptor";

    public enum Level {
        NONE, REQUEST, RESPONSE, ALL
    }

    @Nullable
    private final GlobalHttpHandler mHandler;
    private final Level mLevel;

    public RequestInterceptor(@Nullable GlobalHttpHandler handler, @Nullable Level level) {
        mHandler = handler;
        mLevel = level == null ? Level.NONE : level;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        if (mHandler != null) {
            Request changed = mHandler.onHttpRequestBefore(chain, request);
            if (changed != null) request = changed;
        }
        if (mLevel == Level.REQUEST || mLevel == Level.ALL) {
            Log.d(TAG, "--> " + request.method() + " " + request.url());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        String body = readBody(response);
        if (mLevel == Level.RESPONSE || mLevel == Level.ALL) {
            Log.d(TAG, "<-- " + response.code() + " " + response.request().url() + " ("
                    + (System.nanoTime() - start) / 1_000_000 + "ms)\n" + body);
        }
        if (mHandler != null) {
            Response changed = mHandler.onHttpResultResponse(body, chain, response);
            if (changed != null) response = changed;
        }
        return response;
    }

    /** Reads a text body without consuming it; null when there is no body or it isn't text. */
    @Nullable
    private static String readBody(Response response) throws IOException {
        ResponseBody body = response.body();
        if (body == null) return null;
        MediaType type = body.contentType();
        if (type != null && !isText(type)) return null;
        Charset charset = type == null ? StandardCharsets.UTF_8 : type.charset(StandardCharsets.UTF_8);
        // The bytes are decoded as they are, whatever the Content-Encoding, unlike MVPArms, which
        // first decompresses gzip and zlib bodies before logging them and passing them to the
        // handler.
        return new String(response.peekBody(Long.MAX_VALUE).bytes(), charset);
    }

    private static boolean isText(MediaType type) {
        String sub = type.subtype().toLowerCase();
        return "text".equals(type.type()) || sub.contains("json") || sub.contains("xml")
                || sub.contains("html") || sub.contains("plain") || sub.contains("x-www-form-urlencoded");
    }
}

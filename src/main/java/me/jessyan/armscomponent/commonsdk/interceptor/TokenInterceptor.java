/*
 * Reads the stored token afresh on each request and, when one is present, puts it in the token
 * query parameter before the request goes down the OkHttp chain.
 */
package me.jessyan.armscomponent.commonsdk.interceptor;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the signed-in user's token (the "share_data" preference "token") with every request.
 */
public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = SPUtils.getInstance("share_data").getString("token");
        // With no token stored, or an empty one, the request goes out unchanged.
        if (TextUtils.isEmpty(token)) {
            return chain.proceed(chain.request());
        }
        // setQueryParameter replaces any token already in the URL instead of adding a second one.
        HttpUrl url = chain.request().url().newBuilder().setQueryParameter("token", token).build();
        return chain.proceed(chain.request().newBuilder().url(url).build());
    }
}

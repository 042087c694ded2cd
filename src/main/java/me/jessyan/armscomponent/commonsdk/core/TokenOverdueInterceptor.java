/*
 * Watches every HTTP response for an expired-login status. When one appears, it sends the user to
 * the login screen unless a LoginActivity is already open. Requests pass through untouched.
 */
package me.jessyan.armscomponent.commonsdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jess.arms.http.GlobalHttpHandler;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.utils.ArouterUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenOverdueInterceptor implements GlobalHttpHandler {

    private Context context;

    public TokenOverdueInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response onHttpResultResponse(String responseString, Interceptor.Chain chain, Response response) {
        String url = response.request().url().toString();

        // Empty bodies are skipped, as are URLs containing register, login or op=android. For
        // example, a .../user/login response with status -1 causes no redirect.
        if (!TextUtils.isEmpty(responseString)
                && !url.contains("register") && !url.contains("login") && !url.contains("op=android")) {
            try {
                BaseResponse baseResponse = new Gson().fromJson(responseString, BaseResponse.class);
                // A status of -1 marks an overdue token. JSON that fails to parse is swallowed,
                // and the response is returned as it is.
                if (baseResponse.getStatus() == -1) {
                    boolean login_activity_in_stack = false;
                    // Matching on the simple class name keeps repeated -1 responses from stacking
                    // more login screens.
                    for (Activity activity : ActivityUtils.getActivityList()) {                                    //遍历task中的activity,然后根据className判断是否存在
                        if (activity.getClass().getSimpleName().equals("LoginActivity")) {
                            login_activity_in_stack = true;
                            break;
                        }
                    }
                    if (!login_activity_in_stack) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("token_overdue", true);
                        ArouterUtils.navigateTo("/login/LoginActivity", bundle);
                    }
                    // The response is never altered on any path; only navigation is triggered.
                    return response;
                }
            } catch (JsonSyntaxException e) {
            }
        }

        return response;
    }

    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        return request;
    }
}

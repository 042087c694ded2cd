/*
 * Holds the signed-in user as a process-wide singleton: init loads the last saved user from
 * preferences as JSON, and each set or clear updates both the in-memory copy and the stored JSON.
 * getInstance returns null until init has run, so init must be called first.
 */
package me.jessyan.armscomponent.commonsdk.utils;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

/**
 * The signed-in user, kept in memory and in the "share_data" preferences so it survives a restart.
 */
public class UserCache {
    private static final String KEY_USER_INFO = "user_info";
    private static UserCache instance;

    private final Gson gson = new Gson();
    private UserInfo userInfo;

    private UserCache() {
    }

    public static void init(Application application) {
        instance = new UserCache();
        // An absent or empty value leaves userInfo null, which getUserId then reports as the
        // visitor id 0.
        String json = SPUtils.getInstance("share_data").getString(KEY_USER_INFO);
        if (!TextUtils.isEmpty(json)) {
            instance.userInfo = instance.gson.fromJson(json, UserInfo.class);
        }
    }

    public static UserCache getInstance() {
        return instance;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        SPUtils.getInstance("share_data").put(KEY_USER_INFO, gson.toJson(userInfo));
    }

    public void clearUserInfo() {
        userInfo = null;
        SPUtils.getInstance("share_data").remove(KEY_USER_INFO);
    }

    /**
     * 0 when nobody is signed in (a visitor).
     */
    public long getUserId() {
        return userInfo == null ? 0 : userInfo.getId();
    }

    public String getImId() {
        // Returns null, not an empty string, when nobody is signed in.
        return userInfo == null ? null : userInfo.getImId();
    }
}

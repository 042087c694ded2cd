package com.soltefen.easeim.app;

import com.blankj.utilcode.util.SPUtils;
import com.hyphenate.EMContactListener;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM part's own state on this device: the contacts it has seen come and go, and the IM
 * settings.
 */
public class IMHelper {
    private static final IMHelper INSTANCE = new IMHelper();

    private final List<String> contactIds = new CopyOnWriteArrayList<>();
    private final Settings settings = new Settings();

    private IMHelper() {
        EMClient.getInstance().contactManager().setContactListener(new EMContactListener() {
            @Override
            public void onContactAdded(String username) {
                if (!contactIds.contains(username)) {
                    contactIds.add(username);
                }
            }

            @Override
            public void onContactDeleted(String username) {
                contactIds.remove(username);
            }
        });
    }

    public static IMHelper getInstance() {
        return INSTANCE;
    }

    public List<String> getContactIds() {
        return new ArrayList<>(contactIds);
    }

    public Settings getSettings() {
        return settings;
    }

    /**
     * IM settings, kept in the "im_settings" preferences.
     */
    public static class Settings {
        private static final String AUTO_LOGIN = "auto_login";

        private boolean newMessageNotify = true;

        public boolean isNewMessageNotify() {
            return newMessageNotify;
        }

        public void setNewMessageNotify(boolean newMessageNotify) {
            this.newMessageNotify = newMessageNotify;
        }

        public boolean isAutoLogin() {
            return SPUtils.getInstance("im_settings").getBoolean(AUTO_LOGIN, true);
        }

        public void setAutoLogin(boolean autoLogin) {
            SPUtils.getInstance("im_settings").put(AUTO_LOGIN, autoLogin);
        }
    }
}

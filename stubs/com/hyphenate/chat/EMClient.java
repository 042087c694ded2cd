// Plain local stand-in for the Easemob IM SDK (in-memory, one JVM; no network).
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The signed-in user of this process, talking to the in-memory EMServer. State changes happen
 * at once; callbacks and listeners run on the stand-in's callback thread (EMServer.awaitIdle()).
 * "Logged in before" lives in the app's SharedPreferences after init(), else in memory; with
 * auto-login, init() signs that user back in.
 */
public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private static final String PREFS = "hyphenate_standin", KEY_USER = "user";

    private final EMChatManager chatManager = new EMChatManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager();
    private final EMCallManager callManager = new EMCallManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile Context context;
    private volatile EMOptions options = new EMOptions();
    private volatile String currentUser;
    private volatile boolean connected, loggedInBefore;

    private EMClient() {}
    public static EMClient getInstance() { return INSTANCE; }

    public void init(Context context, EMOptions options) {
        synchronized (EMServer.LOCK) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.options = options != null ? options : new EMOptions();
            String saved = prefs().getString(KEY_USER, null);
            if (saved == null || currentUser != null) return;
            if (!EMServer.accounts.containsKey(saved)) { remember(null); return; }
            if (this.options.getAutoLogin()) signIn(saved);
        }
    }
    public EMOptions getOptions() { return options; }

    /** Registers an IM user on the in-memory server (duplicate → USER_ALREADY_EXIST). */
    public void createAccount(String username, String password) throws HyphenateException { EMServer.createAccount(username, password); }

    /** Signs in; errors: INVALID_USER_NAME/INVALID_PASSWORD, USER_NOT_FOUND, USER_AUTHENTICATION_FAILED, USER_ALREADY_LOGIN (another user). */
    public void login(String username, String password, EMCallBack callback) {
        int code = 0;
        String error = null;
        synchronized (EMServer.LOCK) {
            if (username == null || username.isEmpty()) { code = EMError.INVALID_USER_NAME; error = "Invalid user name"; }
            else if (password == null || password.isEmpty()) { code = EMError.INVALID_PASSWORD; error = "Invalid password"; }
            else if (!EMServer.accounts.containsKey(username)) { code = EMError.USER_NOT_FOUND; error = "User not found"; }
            else if (!EMServer.accounts.get(username).equals(password)) { code = EMError.USER_AUTHENTICATION_FAILED; error = "Username or password is wrong"; }
            else if (currentUser != null && !currentUser.equals(username)) { code = EMError.USER_ALREADY_LOGIN; error = "Already logged in as " + currentUser; }
            else if (!username.equals(currentUser) || !connected) signIn(username);
        }
        if (callback == null) return;
        if (error == null) EMServer.post(callback::onSuccess);
        else { int c = code; String e = error; EMServer.post(() -> callback.onError(c, e)); }
    }
    private void signIn(String user) {
        currentUser = user;
        connected = true;
        remember(user);
        for (EMConversation c : EMServer.convsOf(user).values()) c.unload();
        for (EMConnectionListener l : connectionListeners) EMServer.post(l::onConnected);
        EMServer.flush(user);
    }

    /** Signs out (ends a call in progress). Returns EMError.EM_NO_ERROR. */
    public int logout(boolean unbindToken) {
        // The unbindToken argument is ignored here, and this always succeeds; in the real SDK,
        // passing true also unbinds the device's push token as part of signing out.
        synchronized (EMServer.LOCK) {
            if (callManager.isActive()) callManager.end(EMCallStateChangeListener.CallError.ERROR_NONE, "local:logout");
            currentUser = null;
            connected = false;
            remember(null);
        }
        return EMError.EM_NO_ERROR;
    }
    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) EMServer.post(callback::onSuccess);
    }

    public boolean isLoggedInBefore() {
        Context c = context;
        return c != null ? prefs().getString(KEY_USER, null) != null : loggedInBefore;
    }
    /** The context given to init, else (the app never called init) the running application. */
    Context context() {
        if (context != null) return context;
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
    public boolean isConnected() { return connected; }
    public String getCurrentUser() { return currentUser; }

    public void addConnectionListener(EMConnectionListener l) { if (l != null && !connectionListeners.contains(l)) connectionListeners.add(l); }
    public void removeConnectionListener(EMConnectionListener l) { connectionListeners.remove(l); }

    public EMChatManager chatManager() { return chatManager; }
    public EMContactManager contactManager() { return contactManager; }
    public EMGroupManager groupManager() { return groupManager; }
    public EMChatRoomManager chatroomManager() { return chatroomManager; }
    public EMCallManager callManager() { return callManager; }

    // ---- internals ----
    private SharedPreferences prefs() { return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE); }
    private void remember(String user) {
        loggedInBefore = user != null;
        if (context == null) return;
        if (user == null) prefs().edit().remove(KEY_USER).commit();
        else prefs().edit().putString(KEY_USER, user).commit();
    }
    void dropConnection(int errorCode) {
        synchronized (EMServer.LOCK) {
            if (currentUser == null || !connected) return;
            connected = false;
            for (EMConnectionListener l : connectionListeners) EMServer.post(() -> l.onDisconnected(errorCode));
        }
    }
    void restoreConnection() {
        synchronized (EMServer.LOCK) { if (currentUser != null && !connected) signIn(currentUser); }
    }
    /** Used by EMServer.reset(): signed out, no listeners; init's context and options stay. */
    void resetState() {
        currentUser = null;
        connected = false;
        remember(null);
        connectionListeners.clear();
        chatManager.listeners.clear();
        contactManager.listeners.clear();
        groupManager.listeners.clear();
        chatroomManager.listeners.clear();
        callManager.reset();
    }
}

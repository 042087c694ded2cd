/*
 * Wraps an OkHttp WebSocket built from a Builder. startConnect opens a socket whose callbacks set
 * the connected flag on OkHttp's thread and forward each event through the main-thread Handler.
 * When the current socket closes or fails, the reconnect Runnable is scheduled if needReconnect is
 * set and stopConnect has not been called since. That Runnable calls startConnect again.
 * stopConnect sets stopped, drops any pending reconnect and closes the socket; startConnect clears
 * stopped again.
 */
package me.jessyan.armscomponent.commonsdk.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okio.ByteString;

/**
 * A WebSocket that tells its listener what happens on the main thread, and, when asked to, connects
 * again a few seconds after the line drops until stopConnect is called.
 */
public class WebSocketClient {
    /**
     * Fixed 5000 ms between a drop and the next attempt, with no back-off, so a server that stays
     * down is retried every five seconds.
     */
    private static final long RECONNECT_DELAY_MS = 5000;

    private final OkHttpClient client;
    private final String wsUrl;
    private final boolean needReconnect;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebSocketListener listener;
    private WebSocket webSocket;
    private boolean connected;
    private boolean stopped;

    /**
     * One shared Runnable, so removeCallbacks can find and cancel a pending reconnect by identity.
     */
    private final Runnable reconnect = this::startConnect;

    private WebSocketClient(Builder builder) {
        // Without a client from the builder, a fresh default OkHttpClient is used, which has none
        // of the interceptors of any other client.
        this.client = builder.client != null ? builder.client : new OkHttpClient();
        this.wsUrl = builder.wsUrl;
        this.needReconnect = builder.needReconnect;
    }

    public void setListener(WebSocketListener listener) {
        this.listener = listener;
    }

    public synchronized void startConnect() {
        stopped = false;
        // The pending reconnect and any previous socket are cancelled first, so only one socket is
        // live; the old socket's late onClosed or onFailure no longer matches webSocket and
        // tryReconnect ignores it.
        mainHandler.removeCallbacks(reconnect);
        if (webSocket != null) {
            webSocket.cancel();
        }
        // Posted before the socket is requested, so on the main thread onStart always runs before
        // that socket's onOpen or onFailure.
        post(() -> listener.onStart());
        webSocket = client.newWebSocket(new Request.Builder().url(wsUrl).build(), new okhttp3.WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                connected = true;
                post(() -> listener.onOpen(response));
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                post(() -> listener.onMessage(text));
            }

            @Override
            public void onMessage(WebSocket socket, ByteString bytes) {
                post(() -> listener.onBytesMessage(bytes));
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                connected = false;
                post(() -> listener.onClosing(code, reason));
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                connected = false;
                post(() -> listener.onClosed(code, reason));
                tryReconnect(socket);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                connected = false;
                post(() -> listener.onFailure(t, response));
                tryReconnect(socket);
            }
        });
    }

    public synchronized void stopConnect() {
        stopped = true;
        mainHandler.removeCallbacks(reconnect);
        if (webSocket != null) {
            // 1000 is the normal-closure code; clearing the reference and setting stopped mean the
            // onClosed that follows schedules no reconnect.
            webSocket.close(1000, "stop");
            webSocket = null;
        }
        connected = false;
    }

    public synchronized boolean sendMessage(String msg) {
        // false when the socket is not open, after stopConnect, or when OkHttp's send refuses the
        // message, for example while the socket is closing.
        return connected && webSocket != null && webSocket.send(msg);
    }

    public boolean isConnected() {
        return connected;
    }

    /** Only the current socket's drop reconnects; a late close of a replaced one changes nothing. */
    private synchronized void tryReconnect(WebSocket dropped) {
        if (dropped == webSocket && needReconnect && !stopped) {
            mainHandler.postDelayed(reconnect, RECONNECT_DELAY_MS);
        }
    }

    /**
     * The listener is read on the main thread when the event runs, not when it is posted, so
     * events still queued after setListener(null) are dropped.
     */
    private void post(Runnable event) {
        mainHandler.post(() -> {
            if (listener != null) {
                event.run();
            }
        });
    }

    public static final class Builder {
        private OkHttpClient client;
        private String wsUrl;
        private boolean needReconnect;

        /**
         * The context is accepted but not kept.
         */
        public Builder(Context context) {
        }

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Builder wsUrl(String wsUrl) {
            this.wsUrl = wsUrl;
            return this;
        }

        public Builder needReconnect(boolean needReconnect) {
            this.needReconnect = needReconnect;
            return this;
        }

        public WebSocketClient build() {
            return new WebSocketClient(this);
        }
    }
}

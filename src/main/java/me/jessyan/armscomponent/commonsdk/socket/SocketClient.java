/*
 * Process-wide Socket.IO client, created lazily by getInstance. connect opens a socket to the
 * app.online.url system property and, when the connect event fires, emits login with the stored
 * user id. disconnect removes the listeners and closes the socket. The connected flag turns
 * repeated connect calls into no-ops until disconnect.
 */
package me.jessyan.armscomponent.commonsdk.socket;

import com.blankj.utilcode.util.LogUtils;

import io.socket.client.IO;
import io.socket.client.Socket;

import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

public class SocketClient {
    public static final String TAG = "me.jessyan.armscomponent.commonsdk.socket.a";
    private static SocketClient instance;
    private Socket socket;
    /**
     * Set as soon as connect is issued, not when the server confirms, so a failed handshake still
     * blocks later connect calls until disconnect.
     */
    private boolean connected = false;
    private String userId;
    private SocketClient() {
    }

    public static SocketClient getInstance() {
        if (instance == null) {
            synchronized (SocketClient.class) {
                if (instance == null) {
                    instance = new SocketClient();
                }
            }
        }
        return instance;
    }

    public void connect(String userId) {
        // While connected, a call with a different userId is ignored and login keeps the earlier
        // id.
        if (connected) return;
        this.userId = userId;
        try {
            socket = IO.socket(System.getProperty("app.online.url", "http://socket.example:2121/"));
            socket.on("connect", onConnectListener);
            socket.on("connect_error", onErrorListener);
            socket.on("connect_timeout", onErrorListener);
            socket.connect();
            connected = true;
        } catch (URISyntaxException e) {
            // A malformed URL is rethrown unchecked, leaving connected false.
            throw new RuntimeException(e);
        }
    }

    public void disconnect() {
        if (!connected || socket == null) return;
        socket.off("connect", onConnectListener);
        socket.disconnect();
        socket.off("connect_error", onErrorListener);
        socket.off("connect_timeout", onErrorListener);
        connected = false;
    }

    private Emitter.Listener onConnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtils.d(TAG, "连接成功");
            socket.emit("login", userId);
        }
    };

    private Emitter.Listener onErrorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtils.d(TAG, "已断开");
        }
    };
}

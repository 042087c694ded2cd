/*
 * Bound Android service that keeps one WebSocket open to the app.call.url endpoint. init builds
 * the client with OkHttp pings and reconnection, connects, and holds a partial wake lock. When the
 * socket opens, it sends login plus the call_tag extra from the binding intent and starts a
 * 20-second ping loop on a Handler created with the service. Incoming text, and a -1 marker on
 * closing, close or failure, is posted to EventBus under appsocket_msg; callers send text through
 * MessageBinder.
 */
package me.jessyan.armscomponent.commonsdk.socket;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.jess.arms.base.BaseService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import okio.ByteString;

import org.simple.eventbus.EventBus;

public class SocketMessageService extends BaseService {
    private final String TAG = SocketMessageService.class.getSimpleName();
    private WebSocketClient socket;
    private MessageBinder binder = new MessageBinder();
    WebSocketListener socketListener = new WebSocketListener() {

        @Override
        public void onOpen(Response response) {
            super.onOpen(response);
            LogUtils.d(TAG, "websocket连接成功");
            sendLoginStatus();
            // Each reopen after a drop posts another pingTask; the elapsed-time check inside
            // pingTask keeps only one chain running.
            handler.postDelayed(pingTask, 20000);
        }

        @Override
        public void onMessage(String message) {
            super.onMessage(message);
            LogUtils.d(TAG, "服务器端传过来的消息:" + message);
            // Empty text frames are dropped, so subscribers never receive an empty string.
            if(TextUtils.isEmpty(message))return;
            EventBus.getDefault().post(message, "appsocket_msg");
        }

        @Override
        public void onBytesMessage(ByteString bytes) {
            super.onBytesMessage(bytes);
        }

        @Override
        public void onClosing(int code, String reason) {
            super.onClosing(code, reason);
            // 在对方请求关闭连接时调用
            EventBus.getDefault().post("-1", "appsocket_msg");
        }

        @Override
        public void onClosed(int code, String reason) {
            super.onClosed(code, reason);
            EventBus.getDefault().post("-1", "appsocket_msg");
        }

        @Override
        public void onFailure(Throwable throwable, Response response) {
            super.onFailure(throwable, response);
            EventBus.getDefault().post("-1", "appsocket_msg");
        }
    };

    private void connectSocket() {
        socket.startConnect();
    }

    @Override
    public void init() {
        socket = new WebSocketClient.Builder(getBaseContext())
                .client(new OkHttpClient()
                        .newBuilder()
                        .pingInterval(20, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .build())
                .needReconnect(true)
                .wsUrl(System.getProperty("app.call.url", "ws://socket.example:2120/"))
                .build();
        socket.setListener(socketListener);
        connectSocket();
        acquireWakeLock();
    }

    private long lastPingTime = 0;
    private Handler handler = new Handler();

    private Runnable pingTask = new Runnable() {
        @Override
        public void run() {
            // A run less than 20000 ms after the last ping neither sends nor reschedules. For
            // example, a chain pinging at 20 s continues at 40 s, while a second chain posted at
            // 25 s runs at 45 s, sees 5 s elapsed, and stops.
            if (System.currentTimeMillis() - lastPingTime >= 20000) {
                lastPingTime = System.currentTimeMillis();
                boolean send = socket.sendMessage("ping");
                LogUtils.d(TAG, "发送消息:ping");
                // A failed send ends the loop; only the next onOpen starts it again.
                if (!send) {
                    handler.removeCallbacks(pingTask);
                } else {
                    handler.postDelayed(pingTask, 20000);
                }
            }
        }
    };

    private PowerManager.WakeLock wakeLock;
    public void sendLoginStatus() {
        LogUtils.d(TAG, "sendLoginStatus:" + "login:" + userTag);
        // userTag stays null until onBind stores it; if the socket opens first, concatenation
        // sends login:null.
        socket.sendMessage("login:" + userTag);
    }
    private String userTag;

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null) {
            userTag = intent.getStringExtra("call_tag");
        }
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY;
    }

    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // The partial lock keeps the CPU running so the socket and pings continue with the
            // screen off. It has no timeout and is released only in onDestroy.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "PostLocationService");
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pending pings are cancelled first so none runs against the stopped socket.
        handler.removeCallbacks(pingTask);
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
        socket.stopConnect();
        super.onDestroy();
    }

    public class MessageBinder extends Binder {
        public boolean sendMessage(String msg) {
            // Returns whatever WebSocketClient.sendMessage reports for this text.
            return socket.sendMessage(msg);
        }
    }
}

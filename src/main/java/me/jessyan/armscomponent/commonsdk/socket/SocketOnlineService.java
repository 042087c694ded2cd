/*
 * Bound service that keeps a WebSocket open to the app.online.url endpoint, the same property
 * SocketClient reads. On open, it sends login plus the userId extra from the binding intent and
 * starts a 20-second ping loop. Text frames and a -1 disconnect marker go to EventBus under
 * appsocket_msg, the tag SocketMessageService also uses, so subscribers cannot tell which socket
 * produced an event. The binder has no methods, so binding only starts the service and supplies
 * the id.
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

public class SocketOnlineService extends BaseService {
    private final String TAG = "xh_tag ";
    private WebSocketClient socket;
    private OnlineBinder binder = new OnlineBinder();
    WebSocketListener socketListener = new WebSocketListener() {

        @Override
        public void onOpen(Response response) {
            super.onOpen(response);
            LogUtils.d(TAG, "websocket连接成功");
            sendLoginStatus();
            handler.postDelayed(pingTask, 20000);
        }

        @Override
        public void onMessage(String message) {
            super.onMessage(message);
            LogUtils.d(TAG, "服务器端传过来的消息:" + message);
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
            // Closing, close and failure each log before posting the -1 marker.
            LogUtils.d(TAG, "onClosing:" + reason);
            // 在对方请求关闭连接时调用
            EventBus.getDefault().post("-1", "appsocket_msg");
        }

        @Override
        public void onClosed(int code, String reason) {
            super.onClosed(code, reason);
            LogUtils.d(TAG, "onClosed:" + reason);
            EventBus.getDefault().post("-1", "appsocket_msg");
        }

        @Override
        public void onFailure(Throwable throwable, Response response) {
            super.onFailure(throwable, response);
            LogUtils.d(TAG, "onFailure:");
            EventBus.getDefault().post("-1", "appsocket_msg");
        }
    };

    private void connectSocket() {
        socket.startConnect();
    }

    @Override
    public void init() {
        // OkHttp sends protocol-level pings every 20 s alongside the text ping loop. needReconnect
        // asks the client to reopen after a drop, which runs onOpen again and sends a fresh login.
        socket = new WebSocketClient.Builder(getBaseContext())
                .client(new OkHttpClient()
                        .newBuilder()
                        .pingInterval(20, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .build())
                .needReconnect(true)
                .wsUrl(System.getProperty("app.online.url", "http://socket.example:2121/"))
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
            // Sends only when 20000 ms have passed since the last ping; a second chain started by
            // a reopen finds less time elapsed and ends without rescheduling.
            if (System.currentTimeMillis() - lastPingTime >= 20000) {
                lastPingTime = System.currentTimeMillis();
                boolean send = socket.sendMessage("ping");
                LogUtils.d(TAG, "发送消息:ping");
                // When the send fails, the loop stops until the next onOpen posts it again.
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
        // Before onBind runs, userTag is null, and the text sent is login:null.
        socket.sendMessage("login:" + userTag);
    }
    private String userTag;

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null) {
            // A null intent leaves the previous tag in place.
            userTag = intent.getStringExtra("userId");
        }
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_STICKY;
    }

    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // Acquired once with no timeout; the CPU stays awake until onDestroy releases the
            // lock.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "PostLocationService");
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The ping loop is cancelled and the socket stopped before the lock is released.
        handler.removeCallbacks(pingTask);
        socket.stopConnect();
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onDestroy();
    }

    /**
     * Clients that bind get no way to send through this socket.
     */
    public class OnlineBinder extends Binder {
    }
}

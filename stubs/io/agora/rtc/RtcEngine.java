// Plain local stand-in for the Agora RTC SDK (io.agora.rtc): no media; own code written from the app's calls.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceView;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One engine per process (create → destroy). It keeps the channel state and calls the handler on
 * the main thread: joinChannel → onJoinChannelSuccess after JOIN_DELAY_MS; leaveChannel →
 * onLeaveChannel. No audio/video flows: the other side is played by the static hooks
 * simulateRemoteJoin / simulateRemoteOffline.
 */
public class RtcEngine {
    public static final long JOIN_DELAY_MS = 100;

    private static RtcEngine instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private long joinTime;
    private boolean videoEnabled, audioEnabled = true, frontCamera = true;
    private BeautyOptions beautyOptions;
    private VideoEncoderConfiguration encoderConfiguration;
    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new LinkedHashMap<>();
    private final Map<Integer, Boolean> remoteUsers = new LinkedHashMap<>();

    private RtcEngine() {}

    /** The engine (created once; a later call only replaces the handler). Throws when appId is empty. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || TextUtils.isEmpty(appId)) throw new IllegalArgumentException("RtcEngine: context and appId are required");
        if (instance == null) instance = new RtcEngine();
        instance.handler = handler;
        return instance;
    }
    /** Drops the engine (leaves its channel silently). */
    public static synchronized void destroy() {
        if (instance == null) return;
        instance.main.removeCallbacksAndMessages(null);
        instance.channel = null;
        instance.remoteUsers.clear();
        instance = null;
    }
    public static SurfaceView CreateRendererView(Context context) { return new SurfaceView(context); }

    /** 0 ok; -2 bad channel name. uid 0 → the engine picks one. */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (TextUtils.isEmpty(channelName)) return -2;
        channel = channelName;
        uid = optionalUid != 0 ? optionalUid : 1 + (int) (Math.random() * Integer.MAX_VALUE / 2);
        joinTime = SystemClock.elapsedRealtime();
        final String joined = channelName;
        final int myUid = uid;
        main.postDelayed(() -> {
            if (instance == this && joined.equals(channel) && handler != null) handler.onJoinChannelSuccess(joined, myUid, elapsed());
        }, JOIN_DELAY_MS);
        return 0;
    }
    public int leaveChannel() {
        if (channel == null) return 0;
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = elapsed() / 1000;
        channel = null;
        remoteUsers.clear();
        remoteCanvases.clear();
        onMain(() -> { if (handler != null) handler.onLeaveChannel(stats); });
        return 0;
    }
    public int enableVideo() { videoEnabled = true; return 0; }
    public int disableVideo() { videoEnabled = false; return 0; }
    public int enableAudio() { audioEnabled = true; return 0; }
    public int disableAudio() { audioEnabled = false; return 0; }
    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) { beautyOptions = enabled ? options : null; return 0; }
    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) { encoderConfiguration = config; return 0; }
    public int setupLocalVideo(VideoCanvas local) { localCanvas = local; return 0; }
    public int setupRemoteVideo(VideoCanvas remote) {
        if (remote != null) remoteCanvases.put(remote.uid, remote);
        return 0;
    }
    public int switchCamera() { frontCamera = !frontCamera; return 0; }

    // ---- state, for tests ----
    /** The engine, or null before create / after destroy. */
    public static synchronized RtcEngine current() { return instance; }
    /** The channel joined, or null. */
    public String getChannel() { return channel; }
    public int getUid() { return uid; }
    public boolean isVideoEnabled() { return videoEnabled; }
    public boolean isAudioEnabled() { return audioEnabled; }
    public boolean isFrontCamera() { return frontCamera; }
    public BeautyOptions getBeautyOptions() { return beautyOptions; }
    public VideoEncoderConfiguration getVideoEncoderConfiguration() { return encoderConfiguration; }
    public VideoCanvas getLocalCanvas() { return localCanvas; }
    public VideoCanvas getRemoteCanvas(int uid) { return remoteCanvases.get(uid); }

    // ---- test hooks: the other side ----
    /** A remote user joins the channel: onUserJoined, then (video enabled) onFirstRemoteVideoDecoded. False if no channel. */
    public static boolean simulateRemoteJoin(int remoteUid) {
        RtcEngine e = current();
        if (e == null || e.channel == null || e.remoteUsers.containsKey(remoteUid)) return false;
        e.remoteUsers.put(remoteUid, true);
        e.onMain(() -> {
            if (e.handler == null) return;
            e.handler.onUserJoined(remoteUid, e.elapsed());
            if (e.videoEnabled) e.handler.onFirstRemoteVideoDecoded(remoteUid, 720, 1280, e.elapsed());
        });
        return true;
    }
    /** A remote user leaves (reason 0, quit): onUserOffline. False if not in the channel. */
    public static boolean simulateRemoteOffline(int remoteUid) {
        RtcEngine e = current();
        if (e == null || e.remoteUsers.remove(remoteUid) == null) return false;
        e.remoteCanvases.remove(remoteUid);
        e.onMain(() -> { if (e.handler != null) e.handler.onUserOffline(remoteUid, 0); });
        return true;
    }

    private int elapsed() { return (int) (SystemClock.elapsedRealtime() - joinTime); }
    private void onMain(Runnable r) { if (Looper.myLooper() == Looper.getMainLooper()) r.run(); else main.post(r); }
}

// Plain local stand-in for the Easemob IM SDK (in-memory, one JVM; no network).
package com.hyphenate.chat;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.EMError;
import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMCallSurfaceView;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Call state for the signed-in user. The remote side is played by the EMServer call hooks
 * (incomingCall, remoteAnswer, remoteReject, remoteHangup, remoteEnd, remoteNetwork).
 * Outgoing: CONNECTING, then CONNECTED (callee rings) unless the callee is unreachable
 * (EMServer.setReachable): then the push provider is told and the call stays CONNECTING, or
 * with no push provider the call throws 802. State listeners run on the callback thread.
 * Incoming: a ringing call is broadcast to the app (getIncomingCallBroadcastAction).
 */
public class EMCallManager {
    /** Told when the callee can't be reached, so the app can push a message instead. */
    public interface EMCallPushProvider { void onRemoteOffline(String to); }

    private final List<EMCallStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final EMVideoCallHelper videoCallHelper = new EMVideoCallHelper();
    private volatile EMCallPushProvider pushProvider;
    private EMCallSession session, lastSession;
    private CallState state = CallState.IDLE;
    private String lastEnd;
    private boolean frontCamera = true;
    private EMCallSurfaceView localSurface, oppositeSurface;

    EMCallManager() {}

    public void makeVoiceCall(String to) throws EMServiceNotReadyException { makeVoiceCall(to, ""); }
    public void makeVoiceCall(String to, String ext) throws EMServiceNotReadyException { makeCall(to, ext, EMCallSession.Type.VOICE); }
    public void makeVideoCall(String to) throws EMServiceNotReadyException { makeVideoCall(to, ""); }
    public void makeVideoCall(String to, String ext) throws EMServiceNotReadyException { makeCall(to, ext, EMCallSession.Type.VIDEO); }

    private void makeCall(String to, String ext, EMCallSession.Type type) throws EMServiceNotReadyException {
        EMCallPushProvider push = pushProvider;
        boolean reachable;
        synchronized (EMServer.LOCK) {
            EMClient c = EMClient.getInstance();
            String me = c.getCurrentUser();
            if (me == null || !c.isConnected()) throw new EMServiceNotReadyException(EMError.USER_NOT_LOGIN, "not connected to the server");
            if (to == null || to.isEmpty() || to.equals(me) || !EMServer.accounts.containsKey(to))
                throw new EMServiceNotReadyException(EMError.INVALID_USER_NAME, "illegal user name: " + to);
            if (isActive()) throw new EMServiceNotReadyException(EMError.CALL_BUSY, "already in a call");
            reachable = !EMServer.unreachable.contains(to);
            if (!reachable && push == null) throw new EMServiceNotReadyException(EMError.CALL_REMOTE_OFFLINE, to + " is offline");
            session = lastSession = new EMCallSession(me, to, ext, type, false);
            lastEnd = null;
            change(CallState.CONNECTING, CallError.ERROR_NONE);
            if (reachable) change(CallState.CONNECTED, CallError.ERROR_NONE);
        }
        if (!reachable) EMServer.post(() -> push.onRemoteOffline(to));
    }

    /** Answers the ringing incoming call (ACCEPTED). */
    public void answerCall() throws HyphenateException {
        synchronized (EMServer.LOCK) {
            if (session == null || !session.isIncoming() || state != CallState.RINGING) throw noCall("no incoming call to answer");
            change(CallState.ACCEPTED, CallError.ERROR_NONE);
        }
    }
    /** Declines the ringing incoming call (DISCONNECTED, ERROR_NONE locally; the caller sees REJECTED). */
    public void rejectCall() throws HyphenateException {
        synchronized (EMServer.LOCK) {
            if (session == null || !session.isIncoming() || state != CallState.RINGING) throw noCall("no incoming call to reject");
            end(CallError.ERROR_NONE, "local:reject");
        }
    }
    /** Hangs up / cancels the current call (DISCONNECTED, ERROR_NONE). */
    public void endCall() throws HyphenateException {
        synchronized (EMServer.LOCK) {
            if (!isActive()) throw noCall("no active call");
            end(CallError.ERROR_NONE, "local:end");
        }
    }

    public EMCallSession getCurrentCallSession() { synchronized (EMServer.LOCK) { return session; } }
    public CallState getCallState() { synchronized (EMServer.LOCK) { return state; } }
    public void addCallStateChangeListener(EMCallStateChangeListener l) { if (l != null && !listeners.contains(l)) listeners.add(l); }
    public void removeCallStateChangeListener(EMCallStateChangeListener l) { listeners.remove(l); }
    public void setPushProvider(EMCallPushProvider provider) { pushProvider = provider; }

    public void switchCamera() { synchronized (EMServer.LOCK) { frontCamera = !frontCamera; } }
    public boolean isFrontCamera() { synchronized (EMServer.LOCK) { return frontCamera; } }
    public void pauseVoiceTransfer() throws HyphenateException { active().voicePaused = true; }
    public void resumeVoiceTransfer() throws HyphenateException { active().voicePaused = false; }
    public void pauseVideoTransfer() throws HyphenateException { active().videoPaused = true; }
    public void resumeVideoTransfer() throws HyphenateException { active().videoPaused = false; }
    /** Remembers the two surfaces (nothing is drawn). */
    public void setSurfaceView(EMCallSurfaceView local, EMCallSurfaceView opposite) {
        synchronized (EMServer.LOCK) { localSurface = local; oppositeSurface = opposite; }
    }
    public EMCallSurfaceView getLocalSurfaceView() { synchronized (EMServer.LOCK) { return localSurface; } }
    public EMCallSurfaceView getOppositeSurfaceView() { synchronized (EMServer.LOCK) { return oppositeSurface; } }
    public EMVideoCallHelper getVideoCallHelper() { return videoCallHelper; }

    // ---- internals, used by EMServer's hooks (all under EMServer.LOCK) ----
    private EMCallSession active() throws HyphenateException {
        synchronized (EMServer.LOCK) { if (!isActive()) throw noCall("no active call"); return session; }
    }
    private static HyphenateException noCall(String msg) { return new HyphenateException(EMError.CALL_INVALID_ID, msg); }
    boolean isActive() { return session != null && state != CallState.IDLE && state != CallState.DISCONNECTED; }
    CallState state() { return state; }
    EMCallSession session() { return session; }
    EMCallSession lastSession() { return lastSession; }
    String lastEnd() { return lastEnd; }

    void change(CallState s, CallError e) {
        if (s != CallState.NETWORK_UNSTABLE && s != CallState.NETWORK_NORMAL) state = s;
        for (EMCallStateChangeListener l : listeners) EMServer.post(() -> l.onCallStateChanged(s, e));
    }
    void end(CallError e, String how) {
        lastEnd = how;
        session = null;
        change(CallState.DISCONNECTED, e);
    }
    void ring(String from, String ext, EMCallSession.Type type) {
        session = lastSession = new EMCallSession(EMClient.getInstance().getCurrentUser(), from, ext, type, true);
        lastEnd = null;
        state = CallState.RINGING;
        Context c = EMClient.getInstance().context();
        if (c != null) {
            c.sendBroadcast(new Intent(getIncomingCallBroadcastAction()).setPackage(c.getPackageName())
                    .putExtra("from", from).putExtra("type", type == EMCallSession.Type.VIDEO ? "video" : "voice"));
        }
    }

    /** The app's broadcast of an incoming call; extras "from" (the caller) and "type" ("video" or "voice"). */
    public String getIncomingCallBroadcastAction() {
        Context c = EMClient.getInstance().context();
        return (c != null ? c.getPackageName() : "") + ".incoming_call";
    }
    void reset() {
        listeners.clear();
        pushProvider = null;
        session = lastSession = null;
        lastEnd = null;
        state = CallState.IDLE;
        frontCamera = true;
        localSurface = oppositeSurface = null;
    }
}

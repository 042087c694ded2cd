// Plain local stand-in for the Agora RTC SDK (io.agora.rtc): no media; own code written from the app's calls.
package io.agora.rtc;

/** Engine events, all empty; override the ones you need. The stand-in calls them on the main thread. */
public abstract class IRtcEngineEventHandler {
    public static class RtcStats {
        /** Seconds in the channel. */
        public int totalDuration;
    }

    public void onWarning(int warn) {}
    public void onError(int err) {}
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}
    public void onLeaveChannel(RtcStats stats) {}
    public void onUserJoined(int uid, int elapsed) {}
    /** reason: 0 quit, 1 dropped. */
    public void onUserOffline(int uid, int reason) {}
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {}
}

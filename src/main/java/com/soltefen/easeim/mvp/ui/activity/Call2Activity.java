/*
 * Provides the shared call-screen logic for voice and video calls with one peer identified by
 * imId. Call actions are queued as messages on a private handler thread. Invites, answers, rejects
 * and hangups go out as online-only chat command messages, while the Agora RtcEngine carries the
 * media and a bound socket service receives connect and disconnect notices. Socket status strings
 * arrive through the event bus and become handler messages. Hanging up quits that thread, leaves
 * the channel, stores a call record built from callState and finishes the activity.
 */
package com.soltefen.easeim.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.EMLog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IPresenter;
import com.soltefen.easeim.R;
import com.soltefen.easeim.mvp.model.dao.ContactStore;
import com.soltefen.easeim.mvp.model.entity.CallRecord;

import io.agora.rtc.RtcEngine;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.armscomponent.commonsdk.db.EntityCache;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.socket.SocketMessageService;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;

import org.simple.eventbus.Subscriber;

@SuppressLint("Registered")
public abstract class Call2Activity<P extends IPresenter> extends BaseActivity<P> {
    protected Context context;
    protected RtcEngine rtcEngine;
    private  ServiceConnection serviceConnection;
    protected SocketMessageService.MessageBinder socketService;
    /**
     * Runnable form of a hangup request, suitable for posting to the handler with a delay.
     */
    Runnable hangupTask;
    protected Handler handler;
    HandlerThread handlerThread;

    protected AudioManager audioManager;
    protected SoundPool soundPool;
    protected Ringtone ringtone;
    protected int soundId;
    /**
     * Message codes for the call handler. msgCallStart and msgCallRetry both send an invite, and
     * msgHangup also runs every msgRelease step.
     */
    protected final int msgCallStart = 0;
    protected final int msgCallRetry = 1;
    protected final int msgAnswer = 2;
    protected final int msgReject = 3;
    protected final int msgHangup = 4;
    protected final int msgRelease = 5;
    protected final int msgSwitchCamera = 6;

    protected boolean isComingCall;
    protected boolean isRinging = false;
    /**
     * Starts as CANCELLED, so a call that ends without any state change is recorded with the
     * cancelled text.
     */
    protected CallState callState = CallState.CANCELLED;

    protected String callTag;
    protected String msgId;
    /**
     * Id of the ring stream returned by playSound and stopped on hangup; -1 means no stream.
     */
    protected int streamId = -1;

    protected boolean answered = false;
    protected String duration;
    protected boolean isHangingUp = false;
    protected String agoraToken;
    protected UserInfo user;
    protected String imId;
    /**
     * 0 means voice; any other value is treated as video in invites, saved records and the
     * socket-ready branch.
     */
    protected int callType = 0;

    /**
     * True only when the socket service binding succeeded, so onDestroy unbinds only in that case
     * and then clears the flag.
     */
    protected boolean isBound = false;

    /**
     * Outcome used by saveCallRecord to choose the record text. CANCELLED, SOCKET_FAIL and
     * SOCKET_ERROR all fall to the default cancelled text.
     */
    enum CallState {
        CANCELLED, NORMAL, REFUSED, BEREFUSED, UNANSWERED, OFFLINE, NO_RESPONSE, BUSY, SOCKET_FAIL, SOCKET_ERROR,
    }

    {
        // Runs as an instance initializer before any constructor body, so the connection, task,
        // thread and handler exist as soon as the activity object is created, before initData.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                socketService = ((SocketMessageService.MessageBinder) service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };

        hangupTask = new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(msgHangup);
            }
        };

        // The thread is started at once so its looper exists for the handler created next. Every
        // call action below runs on this thread, not on the UI thread.
        handlerThread = new HandlerThread("callHandlerThread");
        handlerThread.start();

        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                EMLog.d("EMCallManager CallActivity", "handleMessage ---enter block--- msg.what:" + msg.what);

                switch (msg.what) {
                    case msgCallStart:
                    case msgCallRetry:
                        sendCallInvite();
                        break;

                    case msgAnswer:
                        answered = true;
                        if (ringtone != null)
                            ringtone.stop();

                        // The callee announces acceptance and joins the channel. The caller's side
                        // only tells the socket service it is connected.
                        if (isComingCall) {
                            answerCall();
                        } else {
                            if (socketService != null)
                                socketService.sendMessage("connect");
                            EMLog.d("CallActivity", "answer call isInComingCall:false");
                        }
                        break;

                    case msgReject:
                        // Recorded as REFUSED so the saved record shows the local refusal text;
                        // rejectCall then queues a hangup.
                        callState = CallState.REFUSED;
                        if (ringtone != null)
                            ringtone.stop();
                        rejectCall();
                        break;

                    case msgHangup:
                        // Stops the looping ring stream whose id playSound returned, before the
                        // socket is told to disconnect.
                        if (soundPool != null)
                            soundPool.stop(streamId);
                        if (socketService != null) {
                            socketService.sendMessage("disconnect");
                        }
                        // falls through to release
                    case msgRelease:
                        // Drops any queued actions and stops the looper, so messages sent after
                        // this point are not processed. endCall still runs now, on this thread.
                        handler.removeCallbacksAndMessages(null);
                        handlerThread.quit();
                        endCall();
                        break;

                    case msgSwitchCamera:
                        rtcEngine.switchCamera();
                        break;
                }
            }
        };

    }

    /**
     * Expects the intent extras call_tag, imId, agoraToken and isComingCall. The socket service is
     * bound only when call_tag is non-empty, and the peer's cached UserInfo is looked up by imId
     * for the record saved later.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        Bundle args = this.getIntent().getExtras();
        callTag = args.getString("call_tag");
        imId = args.getString("imId");
        agoraToken = args.getString("agoraToken");
        isComingCall = args.getBoolean("isComingCall");

        if (!TextUtils.isEmpty(callTag)) {
            Intent intent = new Intent(getApplicationContext(), SocketMessageService.class);
            intent.putExtra("call_tag", callTag);
            // The result of bindService decides whether onDestroy must unbind.
            isBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        user = EntityCache.getInstance().getById(imId);
    }

    /**
     * Audio service requests are routed through the application context, so audioManager comes
     * from it rather than from this activity.
     */
    @Override
    public Object getSystemService(@NonNull String name) {
        if (Context.AUDIO_SERVICE.equals(name))
            return getApplicationContext().getSystemService(name);
        return super.getSystemService(name);
    }

    /**
     * Handles socket status strings posted on the event bus under this tag. "-1" closes without a
     * hangup message, "0" queues a hangup, "1" starts the invite, and "2" or "3" are ignored.
     */
    @Subscriber(tag = "appsocket_msg")
    public void onSocketMessage(String msg) {
        switch (msg) {
            case "-1":
                showToast("连接服务器失败!");
                close();
                break;
            case "0":
                showToast("连接服务器出错!");
                handler.sendEmptyMessage(msgHangup);
                break;
            case "1":
                if (handler != null) {
                    // Voice calls post msgCallRetry and the others post msgCallStart. Both lead to
                    // sendCallInvite, so the outcome is the same.
                    if (callType == 0)
                        handler.sendEmptyMessage(msgCallRetry);
                    else
                        handler.sendEmptyMessage(msgCallStart);
                }
                break;

            case "2":
                break;

            case "3":
                break;
        }
    }

    /**
     * Restores normal audio mode and unmutes the microphone, frees sound resources, stops the
     * handler thread and destroys the shared RtcEngine. The handler is nulled, so the "1" socket
     * branch skips posting afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        context = null;

        if (isBound) {
            unbindService(serviceConnection);
            isBound = false;
        }

        if (soundPool != null)
            soundPool.release();

        if (ringtone != null && ringtone.isPlaying())
            ringtone.stop();

        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setMicrophoneMute(false);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (handlerThread != null) {
            handlerThread.quit();
        }

        RtcEngine.destroy();
    }

    /**
     * Leaves the Agora channel before saving the record and finishing. It runs on the handler
     * thread through endCall.
     */
    private void cleanupAndFinish() {
        rtcEngine.leaveChannel();
        saveCallRecord();
        finish();
    }

    @Override
    public void onBackPressed() {
        handler.sendEmptyMessage(msgHangup);
    }

    /**
     * Overridable end-of-call hook, invoked from the release step.
     */
    protected void endCall() {
        cleanupAndFinish();
    }

    /**
     * The invite carries the Agora token and the local user's info as JSON under UserBean. The
     * action is voice_call when callType is 0, otherwise video_call.
     */
    protected void sendCallInvite() {
        Map<String, String> ext = new HashMap<>();
        ext.put("agoraToken", agoraToken);
        ext.put("UserBean", new Gson().toJson(UserCache.getInstance().getUserInfo()));
        sendCommand(callType == 0 ? "voice_call" : "video_call", ext);
    }

    /**
     * Notifies the peer first, then queues the local hangup; hangUp follows the same order.
     */
    protected void rejectCall() {
        sendCommand("reject_call");
        handler.sendEmptyMessage(msgHangup);
    }

    protected void hangUp() {
        sendCommand("hangup_call");
        handler.sendEmptyMessage(msgHangup);
    }

    protected void answerCall() {
        sendCommand("answer_call");

        joinChannel();
    }

    protected void sendCommand(String action) {
        sendCommand(action, null);
    }

    /**
     * Builds a one-to-one CMD message to imId, and deliverOnlineOnly means it is only delivered
     * while the peer is online. A null ext gives a body with no extension map.
     */
    protected void sendCommand(String action, Map<String, String> ext) {
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setTo(imId);
        cmdMsg.setChatType(EMMessage.ChatType.Chat);
        EMCmdMessageBody cmdBody = new EMCmdMessageBody(action, ext);
        cmdBody.deliverOnlineOnly(true);
        cmdMsg.addBody(cmdBody);

        EMClient.getInstance().chatManager().sendMessage(cmdMsg);
    }

    /**
     * Both ends join a channel named after the caller: the callee uses the peer's imId and the
     * caller uses its own. The local user id, cast to int, serves as the Agora uid.
     */
    protected void joinChannel() {
        String channelName;

        if (isComingCall)
            channelName = imId;
        else
            channelName = UserCache.getInstance().getImId();

        String optionalInfo = "Extra Optional Data";
        rtcEngine.joinChannel(agoraToken, channelName, optionalInfo, (int) UserCache.getInstance().getUserId());
    }

    protected void setSpeakerEnabled(boolean enabled) {
        if (enabled) {
            enableSpeaker();
        } else {
            disableSpeaker();
        }
    }

    protected void setVideoDisabled(boolean disabled) {
        if (disabled) {
            rtcEngine.disableVideo();
        } else {
            rtcEngine.enableVideo();
        }
    }

    protected void setAudioDisabled(boolean disabled) {
        if (disabled) {
            rtcEngine.disableAudio();
        } else {
            rtcEngine.enableAudio();
        }
    }

    /**
     * Switches to ringtone mode on the speaker and loops the sample endlessly (loop -1) at 0.3
     * volume per channel. Returns the stream id, or -1 if anything throws, matching streamId's
     * no-stream value.
     */
    protected int playSound() {
        try {
            audioManager.setMode(AudioManager.MODE_RINGTONE);
            audioManager.setSpeakerphoneOn(true);
            return soundPool.play(soundId, 0.3f, 0.3f, 1, -1, 1f);
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Both speaker paths end in MODE_IN_COMMUNICATION and differ only in the speakerphone flag,
     * which is changed only when it is not already in the wanted state.
     */
    protected void enableSpeaker() {
        try {
            if (!audioManager.isSpeakerphoneOn())
                audioManager.setSpeakerphoneOn(true);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void disableSpeaker() {
        try {
            if (audioManager != null) {
                if (audioManager.isSpeakerphoneOn())
                    audioManager.setSpeakerphoneOn(false);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the call outcome as a text message in the peer conversation and as a CallRecord.
     * Outgoing calls are saved as sent to imId, and incoming ones as received from imId.
     */
    protected void saveCallRecord() {
        EMMessage message;
        if (!isComingCall) {
            message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            message.setTo(imId);
        } else {
            message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            message.setFrom(imId);
        }


        String st1 = getResources().getString(R.string.call_duration);
        String st2 = getResources().getString(R.string.Refused);
        String st3 = getResources().getString(R.string.The_other_party_has_refused_to);
        String st4 = getResources().getString(R.string.The_other_is_not_online);
        String st5 = getResources().getString(R.string.The_other_is_on_the_phone);
        String st6 = getResources().getString(R.string.The_other_party_did_not_answer);
        String st7 = getResources().getString(R.string.did_not_answer);
        String st8 = getResources().getString(R.string.Has_been_cancelled);
        EMTextMessageBody txtBody = null;

        // Example: callState NORMAL with duration "00:35" gives the call_duration text followed by
        // 00:35. REFUSED uses the local refusal text and BEREFUSED the peer's refusal text.
        switch (callState) {
            case NORMAL:
                txtBody = new EMTextMessageBody(st1 + duration);
                break;
            case REFUSED:
                txtBody = new EMTextMessageBody(st2);
                break;
            case BEREFUSED:
                txtBody = new EMTextMessageBody(st3);
                break;
            case OFFLINE:
                txtBody = new EMTextMessageBody(st4);
                break;
            case BUSY:
                txtBody = new EMTextMessageBody(st5);
                break;
            case NO_RESPONSE:
                txtBody = new EMTextMessageBody(st6);
                break;
            case UNANSWERED:
                txtBody = new EMTextMessageBody(st7);
                break;
            default:
                txtBody = new EMTextMessageBody(st8);
                break;
        }


        // Flags the message as a voice call when callType is 0, otherwise as a video call.
        if (callType == 0) {
            message.setAttribute("is_voice_call", true);
        } else {
            message.setAttribute("is_video_call", true);
        }

        message.addBody(txtBody);
        // The saved message carries msgId, and its status is set to SUCCESS. saveMessage stores it
        // without sending it.
        message.setMsgId(msgId);
        message.setStatus(EMMessage.Status.SUCCESS);
        EMClient.getInstance().chatManager().saveMessage(message);

        final CallRecord record = new CallRecord();
        // The record holds the peer's details.
        record.setUsername(imId);
        if (user != null) {
            record.setNickname(user.getNickname());
            record.setAvatarUrl(user.getAvatarUrl());
        }
        // Stores the enum ordinal, so the order of VOICE and VIDEO in CallRecord.CallType must
        // stay stable.
        record.setType((callType == 0 ? CallRecord.CallType.VOICE : CallRecord.CallType.VIDEO).ordinal());
        // The record's text is the same string as the saved message body.
        record.setMessage(txtBody.getMessage());
        record.setTimestamp(System.currentTimeMillis());
        ContactStore.getInstance().save(record);
    }

    /**
     * Null or empty messages are ignored.
     */
    public void showToast(@NonNull String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    /**
     * Finishes without a hangup message, so endCall and the record save do not run on this path.
     */
    public void close() {
        finish();
    }
}

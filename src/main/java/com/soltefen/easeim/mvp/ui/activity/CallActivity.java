/*
 * Base activity for a single voice or video call. It reads the peer id, the call direction and an
 * optional call tag from the launching intent, and binds a socket service when a tag is present.
 * Dial, answer, reject, end, release and switch-camera actions all run as messages on one
 * background handler thread, so the call manager is used off the UI thread and in arrival order.
 * Dialing starts when an event-bus socket status of "1" arrives. On destroy, releaseResources
 * unbinds the service, restores audio settings, detaches the call listeners and posts a release
 * message that ends the call and stops the handler thread. saveCallMessage turns the final
 * callState into a local text message in the peer's conversation and into a CallRecord in the
 * contact store.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMCallManager;
import com.hyphenate.chat.EMCallSession;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IPresenter;
import com.soltefen.easeim.R;
import com.soltefen.easeim.call.controller.CallSoundController;
import com.soltefen.easeim.mvp.model.dao.ContactStore;
import com.soltefen.easeim.mvp.model.entity.CallRecord;

import me.jessyan.armscomponent.commonsdk.db.EntityCache;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.socket.SocketMessageService;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;

import org.simple.eventbus.Subscriber;

@SuppressLint("Registered")
public abstract class CallActivity<P extends IPresenter> extends BaseActivity<P> {

    /**
     * Installed on the call manager in initData and cleared in releaseResources; it only acts when
     * the call manager reports the callee offline.
     */
    EMCallManager.EMCallPushProvider pushProvider;
    /**
     * When non-empty, a SocketMessageService is bound in initData with this value passed as its
     * "call_tag" extra.
     */
    protected String callTag;            // 用于绑定socket
    /**
     * Read from the "isComingCall" extra (false if absent). It decides whether answering goes
     * through the call manager or only signals the socket, and whether saveCallMessage builds a
     * sent or a received message.
     */
    protected boolean isComingCall;
    protected String peerImId;        // 通话对方的环信id
    protected UserInfo callUser;          // 通话对方的用户信息
    /**
     * Holds bindService's result, so releaseResources unbinds and stops the service only when a
     * bind actually succeeded.
     */
    private boolean isServiceBound = false;
    //设置通话状态
    enum CallState {
        /**
         * saveCallMessage maps each outcome to its own text; VERSION_NOT_SAME and
         * RECEIVED_NO_RESPONSE reach the default branch and get the cancelled text.
         */
        CANCELLED,
        NORMAL,
        REFUSED,
        BEREFUSED,
        UNANSWERED,//未接听
        OFFLINE,//对方不在线
        NO_RESPONSE,//无应答
        BUSY,//对方忙
        VERSION_NOT_SAME, //版本不一致
        RECEIVED_NO_RESPONSE
    }

    protected SoundPool soundPool;
    protected Ringtone ringtone;
    /**
     * playRingback plays this sound id from soundPool; neither the id nor the pool is assigned in
     * this class.
     */
    protected int soundId;
    /**
     * -1 means no stream. The end-call message stops whatever id is stored here; playRingback
     * returns an id but does not write this field.
     */
    protected int streamId = -1;

    protected boolean hasCallStarted = false;
    /**
     * Starts as CANCELLED, so a call that ends before any state change is saved with the cancelled
     * text.
     */
    protected CallState callState = CallState.CANCELLED;
    /**
     * Used as the id of the message saved by saveCallMessage; it is not assigned in this class.
     */
    protected String callMsgId;
    /**
     * Appended after the call_duration text when the call ends in the NORMAL state.
     */
    protected String durationText;
    protected boolean isCallAnswered = false;
    /**
     * Not set here; if it is non-null, releaseResources detaches it from the call manager.
     */
    protected EMCallStateChangeListener callStateListener;

    protected Context context;
    /**
     * Obtained through the getSystemService override, so it is the application-context
     * AudioManager.
     */
    protected AudioManager audioManager;
    protected CallSoundController callSoundController;
    /**
     * Also chooses makeVoiceCall or makeVideoCall when socket status "1" arrives, and the
     * voice/video attribute on saved messages and records.
     */
    protected int callType = 0;    // 0 语音，非0 视频
    /**
     * Message codes for callHandler. Each is distinct, so the release case can clear every pending
     * kind with removeMessages.
     */
    protected final int msgMakeVideoCall = 0;
    protected final int msgMakeVoiceCall = 1;
    protected final int msgAnswerCall = 2;
    protected final int msgRejectCall = 3;
    protected final int msgEndCall = 4;
    protected final int msgReleaseCall = 5;
    protected final int msgSwitchCamera = 6;

    //socket服务
    protected SocketMessageService.MessageBinder socketBinder;

    //socket服务连接
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Used to send "connect" and "disconnect". It stays null until the bind completes, and
            // the handler skips those sends while it is null.
            socketBinder = (SocketMessageService.MessageBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Posts an end-call message. The release case removes it from callHandler, which cancels any
     * delayed post of it that is still pending.
     */
    Runnable endCallRunnable = new Runnable() {
        @Override
        public void run() {
            callHandler.sendEmptyMessage(msgEndCall);
        }
    };
    /**
     * Created and started in the instance initializer, before onCreate runs. Its looper executes
     * every call-manager action serially.
     */
    HandlerThread callHandlerThread = new HandlerThread("callHandlerThread");
    protected Handler callHandler;

    {
        // The thread must be running before getLooper is called, or the looper would not be
        // available to build the handler.
        callHandlerThread.start();
        callHandler = new Handler(callHandlerThread.getLooper()) {
            @Override
            public void handleMessage(final Message msg) {
                EMLog.d("EMCallManager CallActivity", "handleMessage ---enter block--- msg.what:" + msg.what);

                switch (msg.what) {
                    case msgMakeVideoCall:
                    case msgMakeVoiceCall:
                        // The local user's UserInfo is sent as JSON in the call extension; on the
                        // callee side, initData parses this ext back into callUser.
                        try {
                            UserInfo user = UserCache.getInstance().getUserInfo();
                            // Only a video call starts callSoundController at dialing; a voice
                            // call starts nothing here.
                            if (msg.what == msgMakeVideoCall) {
                                if (callSoundController != null) {
                                    callSoundController.start();
                                }
                                EMClient.getInstance().callManager().makeVideoCall(peerImId, new Gson().toJson(user));
                            } else {
                                EMClient.getInstance().callManager().makeVoiceCall(peerImId, new Gson().toJson(user));
                            }
                        } catch (final EMServiceNotReadyException e) {
                            e.printStackTrace();
                            // Showing a toast and finishing must happen on the UI thread, because
                            // this handler runs on the background looper.
                            runOnUiThread(() -> showServiceError(e));
                        }
                        break;
                    case msgAnswerCall:
                        EMLog.d("CallActivity", "MSG_CALL_ANSWER");
                        if (ringtone != null) {
                            ringtone.stop();
                        }
                        // The callee answers through the call manager. The caller side only sends
                        // "connect" over the socket, when it is bound.
                        if (isComingCall) {
                            if (callSoundController != null) {
                                callSoundController.start();
                            }
                            try {
                                EMClient.getInstance().callManager().answerCall();
                                isCallAnswered = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                                saveCallMessage();
                                finish();
                                return;
                            }
                        } else {
                            if(socketBinder!=null){
                                socketBinder.sendMessage("connect");
                            }
                            EMLog.d("CallActivity", "answer call isInComingCall:" + false);
                        }
                        break;
                    case msgRejectCall:
                        if (ringtone != null) {
                            ringtone.stop();
                        }
                        // callState becomes REFUSED after this attempt whether or not rejectCall
                        // threw.
                        try {
                            EMClient.getInstance().callManager().rejectCall();
                        } catch (Exception e) {
                            e.printStackTrace();
                            saveCallMessage();
                            finish();
                        }

                        callState = CallState.REFUSED;
                        break;
                    case msgEndCall: {
                        // Order on end: stop the ringback stream, tell the socket to disconnect,
                        // stop the call sounds, then end the call in the SDK.
                        if (soundPool != null) {
                            soundPool.stop(streamId);
                        }
                        EMLog.d("EMCallManager", "soundPool stop MSG_CALL_END");

                        if(socketBinder!=null){
                            socketBinder.sendMessage("disconnect");
                        }

                        if (callSoundController != null) {
                            callSoundController.stop();
                        }
                        try {
                            EMClient.getInstance().callManager().endCall();
                        } catch (Exception e) {
                            saveCallMessage();
                            finish();
                        }
                        break;
                    }
                    // Posted by releaseResources. It ends the call and ignores any error, drops
                    // queued call messages and quits the looper, so later messages are not
                    // processed.
                    case msgReleaseCall:
                        if (callSoundController != null) {
                            callSoundController.stop();
                        }

                        try {
                            EMClient.getInstance().callManager().endCall();
                        }catch (Exception e){

                        }
                        callHandler.removeCallbacks(endCallRunnable);
                        callHandler.removeMessages(msgMakeVideoCall);
                        callHandler.removeMessages(msgMakeVoiceCall);
                        callHandler.removeMessages(msgAnswerCall);
                        callHandler.removeMessages(msgRejectCall);
                        callHandler.removeMessages(msgEndCall);
                        callHandlerThread.quit();
                        break;
                    case msgSwitchCamera:
                        EMClient.getInstance().callManager().switchCamera(); // 切换摄像头
                        break;
                    default:
                        break;
                }
                EMLog.d("EMCallManager CallActivity", "handleMessage ---exit block--- msg.what:" + msg.what);
            }

            // Uses a string resource for five specific error codes and the exception message for
            // any other code, then finishes. It is reached only through runOnUiThread.
            private void showServiceError(EMServiceNotReadyException e) {
                String str1 = e.getMessage();
                if (e.getErrorCode() == 802) {
                    str1 = getResources().getString(R.string.The_other_is_not_online);
                } else if (e.getErrorCode() == 201) {
                    str1 = getResources().getString(R.string.Is_not_yet_connected_to_the_server);
                } else if (e.getErrorCode() == 101) {
                    str1 = getResources().getString(R.string.illegal_user_name);
                } else if (e.getErrorCode() == 801) {
                    str1 = getResources().getString(R.string.The_other_is_on_the_phone);
                } else if (e.getErrorCode() == 2) {
                    str1 = getResources().getString(R.string.can_not_connect_chat_server_connection);
                }

                Toast.makeText(CallActivity.this, str1, Toast.LENGTH_SHORT).show();
                finish();
            }
        };
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        // Goes through the getSystemService override below, so this returns the
        // application-context instance.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        pushProvider = new EMCallManager.EMCallPushProvider() {
            // Deletes the notice from the local conversation found by the message's recipient.
            void removeMessage2(final EMMessage message, String to) {
                EMClient.getInstance().chatManager().getConversation(message.getTo()).removeMessage(message.getMsgId());
            }

            @Override
            public void onRemoteOffline(final String to) {
                EMLog.d("CallActivity", "onRemoteOffline, to:" + to);
                // 发送IM消息提醒被叫
                final EMMessage message = EMMessage.createTxtSendMessage("You have an incoming call", to);
                // is_voice_call is true only when callType is 0, so the receiver can tell a voice
                // invitation from a video one.
                message.setAttribute("em_apns_ext", true);
                message.setAttribute("is_voice_call", callType == 0);
                message.setMessageStatusCallback(new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        EMLog.d("CallActivity", "onRemoteOffline success");
                        // The notice is removed on success and on error, so it does not stay in
                        // the sender's chat history in either outcome.
                        removeMessage2(message, to);
                    }

                    @Override
                    public void onError(int code, String error) {
                        EMLog.d("CallActivity", "onRemoteOffline Error");
                        removeMessage2(message, to);
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }
                });
                EMClient.getInstance().chatManager().sendMessage(message);
            }
        };

        EMClient.getInstance().callManager().setPushProvider(pushProvider);

        // getExtras is used without a null check, so the launching intent must carry extras;
        // call_tag and imId may be null, and isComingCall defaults to false.
        Bundle extras = getIntent().getExtras();

        callTag = extras.getString("call_tag");
        peerImId = extras.getString("imId");
        isComingCall = extras.getBoolean("isComingCall");

        // BIND_AUTO_CREATE creates the service if needed; no bind happens without a tag, and
        // socketBinder then stays null.
        if(!TextUtils.isEmpty(callTag)){
            Intent intent = new Intent(getApplicationContext(), SocketMessageService.class);
            intent.putExtra("call_tag", callTag);
            isServiceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }

        // The cached profile is used first. For an incoming call, a non-empty session ext replaces
        // it and is written back to the cache.
        callUser = EntityCache.getInstance().getById(peerImId);
        if(isComingCall){
            EMCallSession callSession = EMClient.getInstance().callManager().getCurrentCallSession();
            if(callSession!=null){
                String ext = callSession.getExt();
                if(!TextUtils.isEmpty(ext)){
                    callUser = new Gson().fromJson(ext,UserInfo.class);
                    EntityCache.getInstance().save(callUser);
                }
            }
        }
    }

    /**
     * Makes releaseResources run at most once per resume; onResume resets it.
     */
    private boolean isReleased = false;
    @Override
    protected void onResume() {
        super.onResume();
        isReleased = false;
    }

    @Override
    public Object getSystemService(@NonNull String name) {
        // Only the audio service is taken from the application context; every other service name
        // goes to the activity as usual.
        if (Context.AUDIO_SERVICE.equals(name)) {
            return getApplicationContext().getSystemService(name);
        }
        return super.getSystemService(name);
    }

    //===============================================
    // socket 服务消息
    //===============================================
    @Subscriber(tag = "appsocket_msg")
    public void onSocketMessage(String status){
        // Only status "1" acts: it dials a voice call when callType is 0 and a video call
        // otherwise. "3", "2", "0", "-1" and any other value do nothing.
        switch (status){
            case "1":
                if(callHandler!=null){
                    if(callType == 0){
                        callHandler.sendEmptyMessage(msgMakeVoiceCall);
                    }else {
                        callHandler.sendEmptyMessage(msgMakeVideoCall);
                    }
                }
                break;
            case "3":
            case "2":
            case "0":
            case "-1":
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Resources are released before super.onDestroy, while the handler thread is still alive
        // to receive the release message.
        releaseResources();
        super.onDestroy();
    }

    protected void releaseResources() {
        if (isReleased) {
            return;
        }

        if(isServiceBound){
            unbindService(serviceConnection);
            // After unbinding, the service is also stopped explicitly.
            Intent intent = new Intent(getApplicationContext(),SocketMessageService.class);
            stopService(intent);
            isServiceBound = false;
        }

        if (soundPool != null) {
            soundPool.release();
        }
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }

        if (audioManager != null) {
            // Restores normal audio mode and unmutes the microphone, whatever the call left set.
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setMicrophoneMute(false);
        }

        if (callStateListener != null) {
            EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
        }

        if (pushProvider != null) {
            // Clearing the provider stops offline notices from being sent for this activity once
            // it is gone.
            EMClient.getInstance().callManager().setPushProvider(null);
            pushProvider = null;
        }

        // The flag is set before posting, so a second call returns early; the release itself runs
        // later on the call thread.
        isReleased = true;
        sendReleaseMessage();
    }

    @Override
    public void onBackPressed() {
        // Ends the call on the call thread, records it with the current callState, then closes the
        // activity.
        callHandler.sendEmptyMessage(msgEndCall);
        saveCallMessage();
        finish();
        super.onBackPressed();
    }

    void sendReleaseMessage() {
        callHandler.sendEmptyMessage(msgReleaseCall);
    }

    protected void setSpeakerEnabled(boolean enabled) {
        if (enabled) {
            enableSpeaker();
        } else {
            disableSpeaker();
        }
    }

    protected void setVideoPaused(boolean paused) {
        try {
            if (paused) {
                // 暂停向对端传送视频数据
                EMClient.getInstance().callManager().pauseVideoTransfer();
            } else {
                // 恢复向对端传送视频数据
                EMClient.getInstance().callManager().resumeVideoTransfer();
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
            // Failures show the exception description as a short toast instead of propagating.
            ToastUtils.showShort(e.getDescription());
        }
    }

    protected void setVoicePaused(boolean paused) {
        try {
            if (paused) {
                // 暂停向对端传送音频数据
                EMClient.getInstance().callManager().pauseVoiceTransfer();
            } else {
                // 恢复向对端传送音频数据
                EMClient.getInstance().callManager().resumeVoiceTransfer();
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
            ToastUtils.showShort(e.getDescription());
        }
    }

    /**
     * Switches audio to ringtone mode with the speaker on and loops soundId (loop -1) at 0.3
     * volume on both channels. It returns the stream id, or -1 if any step threw, for example when
     * soundPool or audioManager is null.
     */
    protected int playRingback() {
        int streamId = -1;
        try {
            audioManager.setMode(AudioManager.MODE_RINGTONE);
            audioManager.setSpeakerphoneOn(true);
            streamId = soundPool.play(soundId, 0.3f, 0.3f, 1, -1, 1f);
        } catch (Exception e) {
        }
        return streamId;
    }

    protected void enableSpeaker() {
        // Both speaker paths end in MODE_IN_COMMUNICATION; only the speakerphone flag differs.
        try {
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(true);
            }
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void disableSpeaker() {
        try {
            // Unlike enableSpeaker, this checks audioManager for null explicitly.
            if (audioManager != null) {
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                }
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //保存结束音视频信息到会话里
    protected void saveCallMessage() {
        EMMessage callMsg;
        // The caller side stores a sent message to peerImId and the callee side a received one
        // from peerImId, so either way it lands in the peer's conversation.
        if (!isComingCall) { //发送方
            callMsg = EMMessage.createSendMessage(EMMessage.Type.TXT);
            callMsg.setTo(peerImId);
        } else { //接收方
            callMsg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            callMsg.setFrom(peerImId);
        }

        String str1 = getResources().getString(R.string.call_duration);
        String str2 = getResources().getString(R.string.Refused);
        String str3 = getResources().getString(R.string.The_other_party_has_refused_to);
        String str4 = getResources().getString(R.string.The_other_is_not_online);
        String str5 = getResources().getString(R.string.The_other_is_on_the_phone);
        String str6 = getResources().getString(R.string.The_other_party_did_not_answer);
        String str7 = getResources().getString(R.string.did_not_answer);
        String str8 = getResources().getString(R.string.Has_been_cancelled);
        String str10 = getResources().getString(R.string.The_other_party_canceled);

        EMTextMessageBody callMessageBody;
        // Example: NORMAL with durationText "00:35" gives the call_duration text followed by
        // "00:35"; REFUSED gives the Refused text.
        switch (callState) {
            case NORMAL: // 通话完成
                callMessageBody = new EMTextMessageBody(str1 + durationText);
                break;
            case REFUSED:
                callMessageBody = new EMTextMessageBody(str2);
                break;
            case BEREFUSED:
                callMessageBody = new EMTextMessageBody(str3);
                break;
            case OFFLINE:
                callMessageBody = new EMTextMessageBody(str4);
                break;
            case BUSY:
                callMessageBody = new EMTextMessageBody(str5);
                break;
            case NO_RESPONSE:
                callMessageBody = new EMTextMessageBody(str6);
                break;
            case UNANSWERED:
                callMessageBody = new EMTextMessageBody(str7);
                break;
            case CANCELLED:
                callMessageBody = new EMTextMessageBody(str8);
                break;
            default:
                callMessageBody = new EMTextMessageBody(str8);
                break;
        }

        if (callType == 0) {
            callMsg.setAttribute("is_voice_call", true);
        } else {
            callMsg.setAttribute("is_video_call", true);
        }
        callMsg.addBody(callMessageBody);
        callMsg.setMsgId(callMsgId);
        // Marked SUCCESS and written only to the local store through saveMessage; nothing is sent
        // to the peer.
        callMsg.setStatus(EMMessage.Status.SUCCESS);
        EMClient.getInstance().chatManager().saveMessage(callMsg);


        {
            // The record is filled from the peer (peerImId and callUser), not from the local user.
            CallRecord callRecord = new CallRecord();

            String username = peerImId;
            String nickname = callUser != null ? callUser.getNickname() : null;
            String avatarurl = callUser != null ? callUser.getAvatarUrl() : null;

            callRecord.setUsername(username);
            callRecord.setNickname(nickname);
            callRecord.setAvatarUrl(avatarurl);
            // Stores the ordinal of CallRecord.CallType, so reordering that enum changes how
            // existing records are read.
            callRecord.setType((callType == 0 ? CallRecord.CallType.VOICE : CallRecord.CallType.VIDEO).ordinal());
            // The record reuses the same text as the saved message body.
            callRecord.setMessage(callMessageBody.getMessage());
            callRecord.setTimestamp(System.currentTimeMillis());
            ContactStore.getInstance().save(callRecord);
        }
    }
}

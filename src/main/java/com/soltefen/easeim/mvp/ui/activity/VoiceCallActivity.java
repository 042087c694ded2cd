/*
 * Runs one voice call screen, outgoing or incoming, using the call state and handler inherited
 * from CallActivity. initData picks the branch from isComingCall. An outgoing call plays a
 * ringback and, when callTag is empty, asks the handler to place the call. An incoming call rings
 * until it is answered or rejected. In both cases a 50-second timer ends the call unless the IM
 * call-state listener sees ACCEPTED or DISCONNECTED first. On disconnect, the SDK error and the
 * local flags choose a final CallState and text; then, after short delays, the call message is
 * saved, the screen closes and resources are released.
 */
package com.soltefen.easeim.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.easeim.R;
import com.soltefen.easeim.R2;
import com.soltefen.easeim.app.IMHelper;
import com.soltefen.easeim.di.DaggerVideoVoiceCallComponent;
import com.soltefen.easeim.mvp.contract.VideoVoiceCallContract;
import com.soltefen.easeim.mvp.presenter.VideoCallPresenter;

import java.util.UUID;

import butterknife.BindView;
import butterknife.OnClick;
import me.jessyan.armscomponent.commonres.utils.ImageLoader;
import me.jessyan.armscomponent.commonsdk.utils.ArouterUtils;

/**
 * 语音通话: the voice twin of VideoCallActivity (extras imId, call_tag, isComingCall,
 * isFromChat).
 */
@Route(path = "/im/VoiceCallActivity")
public class VoiceCallActivity extends CallActivity<VideoCallPresenter> implements VideoVoiceCallContract.VideoVoiceCallContractView {

    @BindView(R2.id.public_toolbar)
    Toolbar publicToolbar;
    @BindView(R2.id.tv_call_state)
    TextView tvCallState;
    @BindView(R2.id.tv_netwrok_status)
    TextView tvNetwrokStatus;
    @BindView(R2.id.chronometer)
    Chronometer chronometer;
    @BindView(R2.id.cb_nowheat)
    CheckBox cbNowheat;
    @BindView(R2.id.cb_mute)
    CheckBox cbMute;
    @BindView(R2.id.cb_hands_free)
    CheckBox cbHandsFree;
    @BindView(R2.id.ibtn_hangup)
    ImageButton ibtnHangup;
    @BindView(R2.id.ll_coming_call)
    LinearLayout llComingCall;
    @BindView(R2.id.ll_bottom_container)
    LinearLayout llBottomContainer;
    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.tv_nickname)
    TextView tvNickname;
    @BindView(R2.id.ibtn_answer)
    ImageButton ibtnAnswer;

    /**
     * Set from the isFromChat extra. For an outgoing call with a known user, it makes the end of
     * the call open that user's profile instead of only closing the screen.
     */
    private boolean fromChat;
    private Handler mainHandler;
    /**
     * Set only by hangUp. It tells onDisconnected that the local user ended the call, which
     * selects the hang-up text and skips setResult(4353).
     */
    private boolean hangUpClicked = false;

    public static void launch(Activity activity, String callUserImId, String callTag, boolean isComingCall, boolean isFromChat) {
        Intent intent = new Intent(activity, VoiceCallActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("imId", callUserImId);
        bundle.putString("call_tag", callTag);
        bundle.putBoolean("isComingCall", isComingCall);
        bundle.putBoolean("isFromChat", isFromChat);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerVideoVoiceCallComponent.builder().appComponent(appComponent).videoVoiceCallView(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_voice_call;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Runs the base setup before this class reads the inherited call fields below.
        super.initData(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromChat = bundle.getBoolean("isFromChat");
        }
        // A new id for each call screen. isVoiceCalling stays true until onDestroy or the delayed
        // cleanup after a disconnect.
        callMsgId = UUID.randomUUID().toString();
        IMHelper.getInstance().isVoiceCalling = true;
        callType = 0;
        // Lets the call screen appear over the lock screen, wake the display and keep it on during
        // the call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (callUser != null) {
            ImageLoader.loadImage(context, callUser.getAvatarUrl(), ivAvatar);
            tvNickname.setText(callUser.getNickname());
        } else {
            // Without user details, the peer's IM id is shown as the name.
            tvNickname.setText(peerImId);
        }
        cbHandsFree.setOnCheckedChangeListener(checkedChangeListener);
        cbMute.setOnCheckedChangeListener(checkedChangeListener);
        cbNowheat.setOnCheckedChangeListener(checkedChangeListener);
        mainHandler = new Handler();
        registerCallStateListener();
        if (!isComingCall) {// outgoing call
            tvCallState.setText("正在等待对方接受邀请...");
            llComingCall.setVisibility(View.GONE);
            // A single stream on the ring channel. SoundPool.load is asynchronous, so the ringback
            // is started after a 300 ms delay below to give the load time to finish.
            soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
            soundId = soundPool.load(this, R.raw.em_outgoing, 1);
            // With a non-empty callTag, this screen does not place the call itself.
            if (TextUtils.isEmpty(callTag)) {
                callHandler.sendEmptyMessage(msgMakeVoiceCall);
            }
            callHandler.postDelayed(() -> streamId = playRingback(), 300);
        } else { // incoming call
            tvCallState.setText("邀请你进行语音通话...");
            // An incoming screen opened after the call has already ended (IDLE or DISCONNECTED)
            // closes at once, returning before the ringtone and the timeout are set up.
            if (EMClient.getInstance().callManager().getCallState() == EMCallStateChangeListener.CallState.IDLE
                    || EMClient.getInstance().callManager().getCallState() == EMCallStateChangeListener.CallState.DISCONNECTED) {
                finish();
                return;
            }
            llComingCall.setVisibility(View.VISIBLE);
            Uri ringUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            // Ringtone mode with the speaker on, so the incoming ring plays aloud.
            audioManager.setMode(AudioManager.MODE_RINGTONE);
            audioManager.setSpeakerphoneOn(true);
            ringtone = RingtoneManager.getRingtone(this, ringUri);
            if (ringtone != null) {
                ringtone.play();
            }
        }
        // Removing first keeps only one timeout pending: 50 * 1000 ms = 50 s. The state listener
        // cancels it again on ACCEPTED or DISCONNECTED.
        callHandler.removeCallbacks(endCallRunnable);
        callHandler.postDelayed(endCallRunnable, 50 * 1000);
    }

    @OnClick({R2.id.ibtn_hangup, R2.id.ibtn_answer})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ibtn_hangup) {
            // Hanging up an incoming call that has not been answered rejects it, and
            // hasCallStarted makes onDisconnected report REFUSED for this case.
            if (isComingCall && !isCallAnswered) {
                hasCallStarted = true;
                callHandler.sendEmptyMessage(msgRejectCall);
            } else {
                hangUp();
            }
        } else if (id == R.id.ibtn_answer) {
            // Set before the answer message is sent, so onDisconnected treats a later plain end as
            // a normal finished call.
            isCallAnswered = true;
            if (ringtone != null) {
                ringtone.stop();
            }
            llComingCall.setVisibility(View.GONE);
            callHandler.sendEmptyMessage(msgAnswerCall);
        }
    }

    private void hangUp() {
        // Stops the timer at once, so the shown duration no longer grows while the end request is
        // handled.
        chronometer.stop();
        hangUpClicked = true;
        tvCallState.setText(getResources().getString(R.string.hanging_up));
        callHandler.sendEmptyMessage(msgEndCall);
    }

    private final CompoundButton.OnCheckedChangeListener checkedChangeListener = (buttonView, isChecked) -> {
        int id = buttonView.getId();
        if (id == R.id.cb_nowheat) {
            setVoicePaused(isChecked);
        } else if (id == R.id.cb_mute) {
            // Mute lowers the playback volume of the call stream and shows the system volume UI.
            audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, isChecked ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, AudioManager.FLAG_SHOW_UI);
        } else if (id == R.id.cb_hands_free) {
            setSpeakerEnabled(isChecked);
        }
    };

    private void registerCallStateListener() {
        // UI work is posted with runOnUiThread, so the listener never touches views on the thread
        // it is called on. Handler and socket calls run directly.
        callStateListener = (state, error) -> {
            switch (state) {
                case ACCEPTED:
                    // The peer has picked up, so the 50 s timeout must not fire.
                    callHandler.removeCallbacks(endCallRunnable);
                    if (socketBinder != null)
                        socketBinder.sendMessage("connect");
                    runOnUiThread(() -> {
                        if (soundPool != null) {
                            soundPool.stop(streamId);
                        }
                        llComingCall.setVisibility(View.GONE);
                        llBottomContainer.setVisibility(View.VISIBLE);
                        chronometer.setVisibility(View.VISIBLE);
                        // The chronometer counts from the moment the call is accepted, not from
                        // when the screen opened.
                        chronometer.setBase(SystemClock.elapsedRealtime());
                        chronometer.start();
                        tvCallState.setText(R.string.In_the_call);
                        callState = CallActivity.CallState.NORMAL;
                    });
                    break;
                case NETWORK_UNSTABLE:
                    runOnUiThread(() -> {
                        tvNetwrokStatus.setVisibility(View.VISIBLE);
                        // ERROR_NO_DATA gets its own text; any other unstable error shows the
                        // generic network warning.
                        tvNetwrokStatus.setText(error == EMCallStateChangeListener.CallError.ERROR_NO_DATA ? R.string.no_call_data : R.string.network_unstable);
                    });
                    break;
                case NETWORK_NORMAL:
                    runOnUiThread(() -> tvNetwrokStatus.setVisibility(View.INVISIBLE));
                    break;
                case DISCONNECTED:
                    callHandler.removeCallbacks(endCallRunnable);
                    runOnUiThread(() -> onDisconnected(error));
                    break;
                default:
                    break;
            }
        };
        EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
    }

    private void onDisconnected(EMCallStateChangeListener.CallError error) {
        // Captured before the chronometer stops, so durationText keeps the duration as last shown.
        durationText = chronometer.getText().toString();
        chronometer.stop();
        // SDK errors are checked first and local flags after them, and the first match wins.
        // Example: a call not matching any listed error, with isComingCall, hasCallStarted and
        // isCallAnswered all false and callState not NORMAL, becomes CANCELLED. ERROR_TRANSPORT
        // changes only the text and leaves callState as it was.
        if (error == EMCallStateChangeListener.CallError.REJECTED) {
            callState = CallActivity.CallState.BEREFUSED;
            tvCallState.setText(R.string.The_other_party_refused_to_accept);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_TRANSPORT) {
            tvCallState.setText(R.string.Connection_failure);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_UNAVAILABLE) {
            callState = CallActivity.CallState.OFFLINE;
            tvCallState.setText(R.string.The_other_party_is_not_online);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_BUSY) {
            callState = CallActivity.CallState.BUSY;
            tvCallState.setText(R.string.The_other_is_on_the_phone_please);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_NORESPONSE) {
            callState = CallActivity.CallState.NO_RESPONSE;
            tvCallState.setText(R.string.The_other_party_did_not_answer);
        } else if (error == EMCallStateChangeListener.CallError.ERROR_LOCAL_SDK_VERSION_OUTDATED
                || error == EMCallStateChangeListener.CallError.ERROR_REMOTE_SDK_VERSION_OUTDATED) {
            callState = CallActivity.CallState.VERSION_NOT_SAME;
            tvCallState.setText(R.string.call_version_inconsistent);
        } else if (hasCallStarted) {
            callState = CallActivity.CallState.REFUSED;
            tvCallState.setText(R.string.Refused);
        } else if (isCallAnswered) {
            callState = CallActivity.CallState.NORMAL;
            tvCallState.setText(hangUpClicked ? R.string.hang_up : R.string.The_other_is_hang_up);
        } else if (isComingCall) {
            callState = CallActivity.CallState.UNANSWERED;
            tvCallState.setText(R.string.did_not_answer);
        } else if (callState != CallActivity.CallState.NORMAL) {
            callState = CallActivity.CallState.CANCELLED;
            tvCallState.setText(R.string.Has_been_cancelled);
        } else {
            tvCallState.setText(R.string.hang_up);
        }
        showMessage(tvCallState.getText().toString());
        // After 200 ms the listener is removed first, so no late event reaches the closing screen.
        // Only then is the call message saved and the screen closed.
        mainHandler.postDelayed(() -> {
            EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
            saveCallMessage();
            if (fromChat && !isComingCall && callUser != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("needShowHide", true);
                bundle.putLong("userId", callUser.getId());
                bundle.putString("imId", callUser.getImId());
                ArouterUtils.startActivityWithBundle(this, "/user/MemberInfoActivity", bundle);
            } else if (!hangUpClicked) {
                setResult(4353);
            }
            finish();
            // Clears the calling flag and releases resources 200 ms after finish, posted on
            // callHandler.
            callHandler.postDelayed(() -> {
                IMHelper.getInstance().isVoiceCalling = false;
                releaseResources();
            }, 200);
        }, 200);
    }

    @Override
    public void onBackPressed() {
        // Back ends the call through the same path as the hang-up button before the screen closes.
        hangUp();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The flag is also cleared here, so it is reset even when the screen closes without a
        // disconnect, such as the early finish for an incoming call that had already ended.
        IMHelper.getInstance().isVoiceCalling = false;
        super.onDestroy();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String msg) {
        // Empty text is skipped, so a blank state text shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }
}

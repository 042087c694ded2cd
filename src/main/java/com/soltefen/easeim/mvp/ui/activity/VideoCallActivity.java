/*
 * Runs a single video call screen for both outgoing and incoming calls on top of the Hyphenate
 * call manager, while the base CallActivity holds the shared call fields, sounds and callHandler.
 * initData prepares the window and views, registers a call-state listener, starts a ringback or
 * ringtone depending on direction, and arms a 50 s timeout. Clicks and checkbox toggles become
 * callHandler messages or call-manager operations, and the listener drives the UI through
 * ACCEPTED, network changes and DISCONNECTED. On disconnect it calls saveCallMessage, removes the
 * listener and, after short delays, finishes or opens a member page; onDestroy disposes both video
 * renderers.
 */
package com.soltefen.easeim.mvp.ui.activity;

import android.content.Context;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.faceunity.nama.ui.BeautyControlView;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMVideoCallHelper;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMCallSurfaceView;
import com.hyphenate.util.EMLog;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.easeim.R;
import com.soltefen.easeim.R2;
import com.soltefen.easeim.app.IMHelper;
import com.soltefen.easeim.call.controller.CallSoundController;
import com.soltefen.easeim.di.DaggerVideoVoiceCallComponent;
import com.soltefen.easeim.mvp.contract.VideoVoiceCallContract;
import com.soltefen.easeim.mvp.presenter.VideoCallPresenter;
import com.superrtc.sdk.VideoView;

import java.util.UUID;

import me.jessyan.armscomponent.commonres.utils.ImageLoader;
import me.jessyan.armscomponent.commonsdk.utils.ArouterUtils;
import me.jessyan.armscomponent.commonsdk.utils.StatusBarUtils;

@Route(path = "/im/VideoCallActivity")
public class VideoCallActivity extends CallActivity<VideoCallPresenter> implements VideoVoiceCallContract.VideoVoiceCallContractView {

    @BindView(R2.id.local_surface)
    EMCallSurfaceView localSurface;
    @BindView(R2.id.opposite_surface)
    EMCallSurfaceView oppositeSurface;
    @BindView(R2.id.public_toolbar)
    Toolbar publicToolbar;
    @BindView(R2.id.cb_switch_camera)
    CheckBox cbSwitchCamera;//视频通话，摄像头切换
    @BindView(R2.id.cb_camera_close)
    CheckBox cbCameraClose;//视频通话，关闭摄像头
    @BindView(R2.id.cb_hands_free)
    CheckBox cbHandsFree;//视频通话，扬声器
    @BindView(R2.id.cb_mute)
    CheckBox cbMute;//视频通话，静音
    @BindView(R2.id.cb_nowheat)
    CheckBox cbNowheat;
    @BindView(R2.id.chronometer)
    Chronometer chronometer;
    @BindView(R2.id.ibtn_answer)
    ImageButton ibtnAnswer;
    @BindView(R2.id.ibtn_hangup)
    ImageButton ibtnHangup;
    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.tv_nickname)
    TextView tvNickname;
    @BindView(R2.id.tv_call_state)
    TextView tvCallState;
    @BindView(R2.id.ll_bottom_container)
    LinearLayout llBottomContainer;
    @BindView(R2.id.ibtn_beauty)
    ImageButton ibtnBeauty;
    @BindView(R2.id.fu_beauty_view)
    BeautyControlView fuBeautyView;//美颜，美型
    @BindView(R2.id.tv_netwrok_status)
    TextView tvNetwrokStatus;
    @BindView(R2.id.ll_user_info)
    LinearLayout llUserInfo;
    /**
     * Starts at -1 until ACCEPTED sets it to 0, so onViewClicked can use -1 to tell that no call
     * has connected yet; afterwards 0 means the local stream renders in localSurface, and 1 means
     * the two surfaces are swapped.
     */
    private int surfaceMode = -1;
    /**
     * Static, so the value is shared by every instance and survives after this activity ends; it
     * is only reassigned when initData finds extras.
     */
    private static boolean fromChat;
    private Handler mainHandler;
    /**
     * Set on ACCEPTED; until then onUserLeaveHint and onResume leave video transfer alone.
     */
    private boolean videoConnected;
    private EMVideoCallHelper videoCallHelper;
    /**
     * Starts false and this class never changes it, so video transfer is paused on leave and
     * resumed on return once connected.
     */
    private boolean keepVideoInBackground = false;
    /**
     * Set only by hangUp; on DISCONNECTED it picks the local versus remote hang-up text and
     * suppresses setResult(4353).
     */
    private boolean hangUpClicked = false;

    /**
     * Packs the peer IM id, call tag and direction into extras that the base class reads; it sets
     * no "isFromChat" extra, so a launch made this way leaves fromChat false.
     */
    public static void launch(Context context, String callUserImId, String callTag, boolean isComingCall) {
        Intent intent = new Intent(context, VideoCallActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("imId", callUserImId);
        bundle.putString("call_tag", callTag);
        bundle.putBoolean("isComingCall", isComingCall);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerVideoVoiceCallComponent.builder().appComponent(appComponent).videoVoiceCallView(this).build().inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initData checks this field for null, so it is assigned before super.onCreate in case the
        // superclass setup reaches initData.
        callSoundController = new CallSoundController(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_video_call;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getBoolean returns false when the key is absent.
            fromChat = bundle.getBoolean("isFromChat");
        }
        // The status bar is translucent, so the toolbar's top padding grows by the status bar
        // height to keep its content below the bar.
        publicToolbar.setPadding(publicToolbar.getPaddingLeft(), publicToolbar.getPaddingTop() + StatusBarUtils.getStatusBarHeight(context), publicToolbar.getPaddingRight(), publicToolbar.getPaddingBottom());
        // A fresh random id is created for each call screen.
        callMsgId = UUID.randomUUID().toString();
        // Cleared again in resetCallState and onDestroy.
        IMHelper.getInstance().isVideoCalling = true;
        callType = 1;
        // Lets the call screen turn the display on, appear over the lock screen and keep the
        // screen awake for the whole call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (callUser != null) {
            ImageLoader.loadImage(context, callUser.getAvatarUrl(), ivAvatar);
            tvNickname.setText(callUser.getNickname());
        }
        // One shared listener handles all five toggles and branches on the view id.
        cbSwitchCamera.setOnCheckedChangeListener(checkedChangeListener);
        cbCameraClose.setOnCheckedChangeListener(checkedChangeListener);
        cbHandsFree.setOnCheckedChangeListener(checkedChangeListener);
        cbMute.setOnCheckedChangeListener(checkedChangeListener);
        cbNowheat.setOnCheckedChangeListener(checkedChangeListener);
        // Created on the main thread, so the delayed close runnables it posts run on the UI
        // thread.
        mainHandler = new Handler();
        // Puts the small local preview above the full-screen remote surface.
        localSurface.setZOrderMediaOverlay(true);
        localSurface.setZOrderOnTop(true);
        if (callUser != null) {
            ImageLoader.loadImage(context, callUser.getAvatarUrl(), ivAvatar);
            tvNickname.setText(callUser.getNickname());
        }
        this.registerCallStateListener();
        if (!isComingCall) {// outgoing call
            tvCallState.setText("正在等待对方接受邀请...");
            llBottomContainer.setVisibility(View.VISIBLE);
            ibtnAnswer.setVisibility(View.GONE);
            // A single-stream pool on the ring stream; the ringback played into it is stopped on
            // ACCEPTED through streamId.
            soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
            soundId = soundPool.load(this, R.raw.em_outgoing, 1);
            EMClient.getInstance().callManager().setSurfaceView(localSurface, oppositeSurface);
            // Message 0 goes to the base class handler only when no call tag was passed in.
            if (TextUtils.isEmpty(callTag)) {
                callHandler.sendEmptyMessage(0);
            }
            // SoundPool.load is asynchronous, so playback of the loaded ringback starts 300 ms
            // later instead of straight after load.
            callHandler.postDelayed(new Runnable() {
                public void run() {
                    streamId = playRingback();
                }
            }, 300);
        } else { // incoming call
            tvCallState.setText("邀请你进行视频通话...");
            // If the call has already ended or never existed by the time this screen starts, it
            // closes at once; the return also skips arming the timeout and wiring the beauty
            // panel.
            if (EMClient.getInstance().callManager().getCallState() == EMCallStateChangeListener.CallState.IDLE
                    || EMClient.getInstance().callManager().getCallState() == EMCallStateChangeListener.CallState.DISCONNECTED) {
                finish();
                return;
            }
            // Hidden while ringing; answerCall2 and ACCEPTED show it again.
            localSurface.setVisibility(View.INVISIBLE);
            Uri ringUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            // The ringtone is routed through the speaker in ringtone mode.
            audioManager.setMode(AudioManager.MODE_RINGTONE);
            audioManager.setSpeakerphoneOn(true);
            ringtone = RingtoneManager.getRingtone(this, ringUri);
            ringtone.play();
            EMClient.getInstance().callManager().setSurfaceView(localSurface, oppositeSurface);
        }
        // Clears any pending timeout before arming a new one, so only one is ever queued; 50 *
        // 1000 = 50,000 ms, and ACCEPTED or DISCONNECTED cancel it.
        callHandler.removeCallbacks(endCallRunnable);
        callHandler.postDelayed(endCallRunnable, 50 * 1000);
        videoCallHelper = EMClient.getInstance().callManager().getVideoCallHelper();
        if (callSoundController != null) {
            // The beauty panel's listener comes from the sound controller, so this is skipped when
            // the controller is null.
            fuBeautyView.setOnFaceUnityControlListener(callSoundController.getFaceUnityControlListener());
        }
    }

    @OnClick({R2.id.local_surface, R2.id.ibtn_hangup, R2.id.ibtn_answer, R2.id.ibtn_beauty})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ibtn_hangup) {
            // Before ACCEPTED, surfaceMode is still -1; on an incoming call the button then
            // declines. hasCallStarted makes DISCONNECTED show the refused text with state
            // REFUSED. Otherwise the call is hung up through message 4.
            if (surfaceMode == -1 && isComingCall) {
                hasCallStarted = true;
                callHandler.sendEmptyMessage(3);
            } else {
                hangUp();
            }
        } else if (id == R.id.ibtn_answer) {
            // The answer button is hidden on outgoing calls and after acceptance, so this runs
            // only for a ringing incoming call.
            answerCall2();
        } else if (id == R.id.ibtn_beauty) {
            fuBeautyView.setVisibility(fuBeautyView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.local_surface) {
            swapSurfaces();
        }
    }

    /**
     * 接听电话
     */
    private void answerCall2() {
        // Marks the call as answered so DISCONNECTED reports a normal end rather than an
        // unanswered one; the base handler is then sent message 2.
        isCallAnswered = true;
        if (ringtone != null) {
            ringtone.stop();
        }
        localSurface.setVisibility(View.VISIBLE);
        callHandler.sendEmptyMessage(2);
    }

    /**
     * 挂断电话
     */
    private void hangUp() {
        // Stopping the clock before message 4 freezes the duration that DISCONNECTED later reads
        // from its text.
        chronometer.stop();
        // Must be set before the disconnect arrives, because the DISCONNECTED branch reads it to
        // choose the end message and result code.
        hangUpClicked = true;
        tvCallState.setText(getResources().getString(R.string.hanging_up));
        EMLog.d("CallActivity", "btn_hangup_call");
        callHandler.sendEmptyMessage(4);
    }

    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int id = buttonView.getId();
            // The outer check lets ids other than these five fall through without effect.
            if (id == R.id.cb_nowheat || id == R.id.cb_camera_close ||
                    id == R.id.cb_mute || id == R.id.cb_hands_free ||
                    id == R.id.cb_switch_camera) {
                if (id == R.id.cb_switch_camera) {
                    // The sound controller is told about the camera change before the call manager
                    // switches cameras.
                    if (callSoundController != null) {
                        callSoundController.onCameraChanged();
                    }
                    EMClient.getInstance().callManager().switchCamera();
                } else if (id == R.id.cb_camera_close) {
                    // Camera-close pauses outgoing video, while cb_nowheat pauses outgoing voice.
                    setVideoPaused(isChecked);
                } else if (id == R.id.cb_nowheat) {
                    setVoicePaused(isChecked);
                } else if (id == R.id.cb_mute) {
                    // Mute works on local playback: it mutes or unmutes the voice-call stream
                    // through the audio manager and shows the system volume UI, without touching
                    // outgoing audio.
                    audioManager.adjustSuggestedStreamVolume(isChecked ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, AudioManager.STREAM_VOICE_CALL, AudioManager.FLAG_SHOW_UI);
                } else if (id == R.id.cb_hands_free) {
                    // ACCEPTED checks this box in code, which fires this branch and turns the
                    // speaker on.
                    setSpeakerEnabled(isChecked);
                }
            }
        }
    };

    /**
     * Toggles which surface shows which stream. From mode 0 it passes (opposite, local) and sets
     * 1. From any other value, including -1, it restores (local, opposite) and sets 0.
     */
    private void swapSurfaces() {
        if (surfaceMode == 0) {
            surfaceMode = 1;
            EMClient.getInstance().callManager().setSurfaceView(oppositeSurface, localSurface);
        } else {
            surfaceMode = 0;
            EMClient.getInstance().callManager().setSurfaceView(localSurface, oppositeSurface);
        }
    }

    private void registerCallStateListener() {
        // The call manager may deliver these callbacks off the main thread, so every view change
        // below runs through runOnUiThread.
        callStateListener = new EMCallStateChangeListener() {
            @Override
            public void onCallStateChanged(CallState state, final CallError error) {
                switch (state) {
                    case ACCEPTED:
                        // Leaving -1 here switches the hang-up button from declining to hanging
                        // up.
                        surfaceMode = 0;
                        // The call has connected, so the 50 s no-answer timeout is dropped.
                        callHandler.removeCallbacks(endCallRunnable);
                        // Sent only when the base class has a bound socket binder.
                        if (socketBinder != null)
                            socketBinder.sendMessage("connect");
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    // Stops the ringback stream saved by playRingback; the
                                    // exception is caught so a failing stop cannot prevent the
                                    // call UI from appearing.
                                    if (soundPool != null) {
                                        soundPool.stop(streamId);
                                    }
                                    EMLog.d("EMCallManager", "soundPool stop ACCEPTED");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                llUserInfo.setVisibility(View.GONE);
                                oppositeSurface.setVisibility(View.VISIBLE);
                                oppositeSurface.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);
                                localSurface.setVisibility(View.VISIBLE);
                                llBottomContainer.setVisibility(View.VISIBLE);
                                ibtnAnswer.setVisibility(View.GONE);
                                // Setting the box fires checkedChangeListener, which enables the
                                // speaker for the video call.
                                cbHandsFree.setChecked(true);
                                videoConnected = true;
                                chronometer.setVisibility(View.VISIBLE);
                                // The timer base is the moment of acceptance, so the displayed
                                // text is the call duration that DISCONNECTED later saves.
                                chronometer.setBase(SystemClock.elapsedRealtime());
                                chronometer.start();
                                tvCallState.setText(R.string.In_the_call);
                                // NORMAL here tells a later DISCONNECTED on an outgoing call that
                                // the call was connected and not cancelled.
                                callState = CallActivity.CallState.NORMAL;
                            }
                        });
                        break;
                    case NETWORK_UNSTABLE:
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                tvNetwrokStatus.setVisibility(View.VISIBLE);
                                // A no-data error also shows a toast; any other instability only
                                // updates the banner.
                                if (error == EMCallStateChangeListener.CallError.ERROR_NO_DATA) {
                                    tvNetwrokStatus.setText(R.string.no_call_data);
                                    showMessage(getResources().getString(R.string.no_call_data));
                                } else {
                                    tvNetwrokStatus.setText(R.string.network_unstable);
                                }
                            }
                        });
                        break;
                    case NETWORK_NORMAL:
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // INVISIBLE instead of GONE keeps the banner's space in the
                                // layout.
                                tvNetwrokStatus.setVisibility(View.INVISIBLE);
                            }
                        });
                        break;
                    case DISCONNECTED:
                        LogUtils.d("xh_tag DISCONNECTED");
                        // Cancels the 50 s timeout so it cannot fire after the call has already
                        // ended.
                        callHandler.removeCallbacks(endCallRunnable);
                        runOnUiThread(new Runnable() {

                            // After 200 ms it drops the listener and calls saveCallMessage.
                            // Outside a chat, or on an incoming call, it then finishes with result
                            // 4353 unless the user hung up. An outgoing call made from a chat
                            // opens the member page instead.
                            private void postDelayedCloseMsg() {
                                mainHandler.postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        removeCallListener();
                                        saveCallMessage();
                                        if (!fromChat) {
                                            if (!hangUpClicked) {
                                                setResult(4353);
                                            }
                                            finish();
                                            // finish returns at once; finishWithDelay queues the
                                            // flag reset and resource release 200 ms later on
                                            // callHandler.
                                            finishWithDelay();
                                        } else {
                                            if (isComingCall) {
                                                if (!hangUpClicked) {
                                                    setResult(4353);
                                                }
                                                finish();
                                                finishWithDelay();

                                            } else {
                                                openMemberInfo();
                                            }
                                        }
                                    }
                                }, 200);
                            }

                            @Override
                            public void run() {
                                // The duration text is read before the chronometer stops; on an
                                // unanswered call the chronometer never started.
                                durationText = chronometer.getText().toString();
                                chronometer.stop();
                                String st1 = getResources().getString(R.string.The_other_party_refused_to_accept);
                                String st2 = getResources().getString(R.string.Connection_failure);
                                String st3 = getResources().getString(R.string.The_other_party_is_not_online);
                                String st4 = getResources().getString(R.string.The_other_is_on_the_phone_please);
                                String st5 = getResources().getString(R.string.The_other_party_did_not_answer);
                                String st6 = getResources().getString(R.string.hang_up);
                                String st7 = getResources().getString(R.string.The_other_is_hang_up);
                                String st8 = getResources().getString(R.string.did_not_answer);
                                String st9 = getResources().getString(R.string.Has_been_cancelled);
                                String st10 = getResources().getString(R.string.Refused);
                                // Explicit error codes take priority. ERROR_TRANSPORT only changes
                                // the text and keeps the current callState. Every other error
                                // falls through to the local flags below.
                                if (error == EMCallStateChangeListener.CallError.REJECTED) {
                                    callState = CallActivity.CallState.BEREFUSED;
                                    tvCallState.setText(st1);
                                } else if (error == EMCallStateChangeListener.CallError.ERROR_TRANSPORT) {
                                    tvCallState.setText(st2);
                                } else if (error == EMCallStateChangeListener.CallError.ERROR_UNAVAILABLE) {
                                    callState = CallActivity.CallState.OFFLINE;
                                    tvCallState.setText(st3);
                                } else if (error == EMCallStateChangeListener.CallError.ERROR_BUSY) {
                                    callState = CallActivity.CallState.BUSY;
                                    tvCallState.setText(st4);
                                } else if (error == EMCallStateChangeListener.CallError.ERROR_NORESPONSE) {
                                    callState = CallActivity.CallState.NO_RESPONSE;
                                    tvCallState.setText(st5);
                                } else if (error == EMCallStateChangeListener.CallError.ERROR_LOCAL_SDK_VERSION_OUTDATED
                                        || error == EMCallStateChangeListener.CallError.ERROR_REMOTE_SDK_VERSION_OUTDATED) {
                                    callState = CallActivity.CallState.VERSION_NOT_SAME;
                                    tvCallState.setText(R.string.call_version_inconsistent);
                                } else {
                                    // Order matters: a declined incoming call (hasCallStarted)
                                    // wins over answered, answered wins over ringing-incoming, and
                                    // only an outgoing call reaches the last branch. For example,
                                    // an incoming call that is answered and then ended by the peer
                                    // gets NORMAL with the peer-hang-up text.
                                    if (hasCallStarted) {
                                        callState = CallActivity.CallState.REFUSED;
                                        tvCallState.setText(st10);
                                    } else if (isCallAnswered) {
                                        callState = CallActivity.CallState.NORMAL;
                                        if (hangUpClicked) {
                                            tvCallState.setText(st6);
                                        } else {
                                            tvCallState.setText(st7);
                                        }
                                    } else if (isComingCall) {
                                        callState = CallActivity.CallState.UNANSWERED;
                                        tvCallState.setText(st8);
                                    } else {
                                        // An outgoing call that never reached NORMAL through
                                        // ACCEPTED is recorded as CANCELLED; one that did connect
                                        // just shows the hang-up text.
                                        if (callState != CallActivity.CallState.NORMAL) {
                                            callState = CallActivity.CallState.CANCELLED;
                                            tvCallState.setText(st9);
                                        } else {
                                            tvCallState.setText(st6);
                                        }
                                    }
                                }
                                // The chosen text is repeated as a toast before the delayed close.
                                showMessage(tvCallState.getText().toString());
                                postDelayedCloseMsg();
                            }
                        });

                        break;

                    default:
                        break;
                }
            }
        };
        // The listener is removed in the delayed close runnable through removeCallListener.
        EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
    }

    /**
     * Opens the peer's member page through the router with the peer's id and IM id, then closes
     * this screen. It reads callUser without a null check, so callUser must be set for an outgoing
     * call from a chat.
     */
    private void openMemberInfo() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("needShowHide", true);
        bundle.putLong("userId", callUser.getId());
        bundle.putString("imId", callUser.getImId());
        ArouterUtils.startActivityWithBundle(this, "/user/MemberInfoActivity", bundle);
        finish();
        finishWithDelay();
    }


    private void finishWithDelay() {
        // The 200 ms delay lets finish start before the flag is cleared and the base class
        // releases its resources.
        callHandler.postDelayed(() -> resetCallState(), 200);
    }

    private void resetCallState() {
        IMHelper.getInstance().isVideoCalling = false;
        releaseResources();
    }

    void removeCallListener() {
        // Without this call the manager would keep a reference to this activity's listener after
        // it closes.
        EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
    }


    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (videoConnected) {
            try {
                if (!keepVideoInBackground) {
                    EMClient.getInstance().callManager().pauseVideoTransfer();
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoConnected) {
            try {
                if (!keepVideoInBackground) {
                    EMClient.getInstance().callManager().resumeVideoTransfer();
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is treated as a hang-up; the superclass then finishes the activity without waiting
        // for DISCONNECTED.
        hangUp();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cleared here too, because the flag is also reset by finishWithDelay, which only runs on
        // the disconnect and member-page paths.
        IMHelper.getInstance().isVideoCalling = false;
        // Both renderers are disposed before the view fields are cleared; any later code must not
        // touch either surface.
        localSurface.getRenderer().dispose();
        localSurface = null;
        oppositeSurface.getRenderer().dispose();
        oppositeSurface = null;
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
        // Empty or null text is skipped, so no blank toast is shown.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void killMyself() {
        // Closes the screen through the normal finish, with none of the hang-up or call-state
        // cleanup.
        this.finish();
    }
}

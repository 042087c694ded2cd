/*
 * Runs a one-to-one video call screen on top of Call2Activity, driving its shared handler, call
 * state and hang-up logic. initData sets up the layout, builds the RTC engine with beauty settings
 * and a local preview, then either rings an incoming call or plays an outgoing tone and joins the
 * channel, and arms a 15-second timeout. Engine callbacks switch the screen to the in-call state
 * when the peer joins and send handler message 4 when the peer leaves. Command messages from the
 * peer report refusal, cancellation, hang-up or busy through that same message.
 */
package com.soltefen.easeim.mvp.ui.activity;

import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.EMLog;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.easeim.R;
import com.soltefen.easeim.R2;
import com.soltefen.easeim.app.IMHelper;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.UUID;

import me.jessyan.armscomponent.commonres.utils.ImageLoader;
import me.jessyan.armscomponent.commonres.view.TextSeekBar;
import me.jessyan.armscomponent.commonsdk.utils.StatusBarUtils;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;

import org.simple.eventbus.Subscriber;

/**
 * 视频通话界面
 */
@Route(path = "/im/VideoCall2Activity")
public class VideoCall2Activity extends Call2Activity {

    @BindView(R2.id.tv_call_state)
    TextView tvCallState;
    @BindView(R2.id.tv_netwrok_status)
    TextView tvNetwrokStatus;
    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.tv_nickname)
    TextView tvNickname;
    @BindView(R2.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R2.id.chronometer)
    Chronometer chronometer;
    @BindView(R2.id.local_video_view_container)
    FrameLayout mLocalContainer;
    @BindView(R2.id.remote_video_view_container)
    FrameLayout mRemoteContainer;
    @BindView(R2.id.cb_switch_camera)
    CheckBox cbSwitchCamera;
    @BindView(R2.id.cb_camera_close)
    CheckBox cbCameraClose;
    @BindView(R2.id.cb_nowheat)
    CheckBox cbNowheat;
    @BindView(R2.id.cb_hands_free)
    CheckBox cbHandsFree;
    @BindView(R2.id.cb_mute)
    CheckBox cbMute;
    @BindView(R2.id.ibtn_beauty)
    ImageButton ibtnBeauty;
    @BindView(R2.id.ibtn_hangup)
    ImageButton ibtnHangup;
    @BindView(R2.id.ibtn_answer)
    ImageButton ibtnAnswer;
    @BindView(R2.id.ll_bottom_container)
    LinearLayout llBottomContainer;
    @BindView(R2.id.view_beauty_setting)
    RelativeLayout viewBeautySetting;
    @BindView(R2.id.seek_lightening)
    TextSeekBar seekLightening;
    @BindView(R2.id.seek_smoothness)
    TextSeekBar seekSmoothness;
    @BindView(R2.id.seek_redness)
    TextSeekBar seekRedness;
    @BindView(R2.id.public_toolbar)
    Toolbar publicToolbar;

    /**
     * Set true on the UI thread once the peer joins; it decides whether a remote hang-up counts as
     * a cancel or ends a timed call, and whether video is toggled on leave and resume.
     */
    private boolean connected;
    /**
     * Stays -1 until the peer joins the channel, when it becomes 0; the hang-up button uses -1 to
     * recognise an incoming call nobody has joined yet.
     */
    private int remoteUid = -1;
    private boolean audioOnly = false;
    /**
     * Beauty levels in the 0..1 range the engine takes; the seek bars show them as 0..100, so 0.5
     * starts each bar at 50.
     */
    private float lighteningLevel = 0.5f;
    private float smoothnessLevel = 0.5f;
    private float rednessLevel = 0.5f;
    private int minValue = 200;
    private int maxValue = 400;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_video_call_2;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //状态栏透明，填充布局到状态栏位置
        StatusBarUtils.setTranslucentStatus(this);
        super.initData(savedInstanceState);

        // The translucent status bar lets the layout draw beneath it, so the toolbar's top padding
        // grows by the status bar height to keep its content visible.
        publicToolbar.setPadding(publicToolbar.getPaddingLeft(), publicToolbar.getPaddingTop() + StatusBarUtils.getStatusBarHeight(context), publicToolbar.getPaddingRight(), publicToolbar.getPaddingBottom());
        msgId = UUID.randomUUID().toString();
        // Raised for the whole life of this screen and lowered again in onDestroy.
        IMHelper.getInstance().isVideoCalling = true;
        callType = 1;
        // Lets the call screen appear over the lock screen, wake the display and keep it on for
        // the length of the call.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (user != null) {
            ImageLoader.loadImage(context, user.getAvatarUrl(), ivAvatar);
            tvNickname.setText(user.getNickname());
        }
        // All five boxes share one listener that dispatches on view id.
        cbSwitchCamera.setOnCheckedChangeListener(checkedChangeListener);
        cbCameraClose.setOnCheckedChangeListener(checkedChangeListener);
        cbHandsFree.setOnCheckedChangeListener(checkedChangeListener);
        cbMute.setOnCheckedChangeListener(checkedChangeListener);
        cbNowheat.setOnCheckedChangeListener(checkedChangeListener);

        seekLightening.setProgress((int) (lighteningLevel * 100));
        seekSmoothness.setProgress((int) (smoothnessLevel * 100));
        seekRedness.setProgress((int) (rednessLevel * 100));
        seekLightening.setOnSeekChangeListener(seekChangeListener);
        seekSmoothness.setOnSeekChangeListener(seekChangeListener);
        seekRedness.setOnSeekChangeListener(seekChangeListener);

        // The engine must exist before the outgoing branch calls joinChannel and before any check
        // box or seek bar reaches rtcEngine.
        initVideo();

        if (!isComingCall) {
            tvCallState.setText("正在等待对方接受邀请...");
            llBottomContainer.setVisibility(View.VISIBLE);
            ibtnAnswer.setVisibility(View.GONE);

            // A pool of at most one stream on the ring stream plays the outgoing tone; SoundPool
            // loads samples asynchronously, so playback is posted 300 ms later rather than started
            // right away.
            soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
            soundId = soundPool.load(this, R.raw.em_outgoing, 1);

            if (TextUtils.isEmpty(callTag)) {
                handler.sendEmptyMessage(0);
            }
            handler.postDelayed(new Runnable() {
                public void run() {
                    streamId = playSound();
                }
            }, 300);
            joinChannel();
        } else {
            tvCallState.setText("邀请你进行视频通话...");
            Uri ringUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            // An incoming call plays the default ringtone through the speaker; no channel join
            // happens in this branch.
            audioManager.setMode(AudioManager.MODE_RINGTONE);
            audioManager.setSpeakerphoneOn(true);
            //播放声音
            ringtone = RingtoneManager.getRingtone(this, ringUri);
            ringtone.play();
        }
        //设置定时任务，15s后超时处理
        handler.removeCallbacks(hangupTask);
        handler.postDelayed(hangupTask, 15 * 1000);
    }

    @OnClick({R2.id.ibtn_hangup, R2.id.ibtn_answer, R2.id.ibtn_beauty, R2.id.view_beauty_setting, R2.id.local_video_view_container, R2.id.remote_video_view_container})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ibtn_hangup) {
            // An incoming call that no peer has joined goes through handler message 3 with
            // isRinging set; any other state stops the timer and hangs up through hangUp2. Both
            // paths then call close().
            if (remoteUid == -1 && isComingCall) {
                isRinging = true;
                handler.sendEmptyMessage(3);

            } else {
                hangUp2();
            }
            close();

        } else if (viewId == R.id.ibtn_answer) {
            // Answering is handed entirely to handler message 2.
            cleanupAndFinish();

        } else if (viewId == R.id.ibtn_beauty) {
            // The beauty panel opens from its button and closes when the panel itself is tapped.
            viewBeautySetting.setVisibility(View.VISIBLE);

        } else if (viewId == R.id.view_beauty_setting) {
            viewBeautySetting.setVisibility(View.GONE);

        } else if (viewId == R.id.local_video_view_container || viewId == R.id.remote_video_view_container) {
            onVideoContainerClick();

        }
    }

    private void initVideo() {
        // Order matters: the engine must exist before video is configured and before the local
        // renderer is attached to it.
        initRtcEngine();
        configureVideo();
        setupLocalVideo();
    }


    /**
     * 接收到cmd通知消息
     */
    @Subscriber(tag = "imcmd_message")
    public void onCmdMessage(EMMessage cmdMessage) {
        // Only actions sent from imId, the peer of this call, change state; an empty action is
        // ignored.
        EMCmdMessageBody cmdBody = (EMCmdMessageBody) cmdMessage.getBody();
        String action = cmdBody.action();
        if (TextUtils.isEmpty(action)) {
            return;
        } else if ("answer_call".equals(action)) {

        } else if ("reject_call".equals(action)) {
            if (!imId.equals(cmdMessage.getFrom())) {
                return;
            }
            callState = CallState.BEREFUSED;
            tvCallState.setText("对方拒绝接听!");
            showToast(tvCallState.getText().toString());
            handler.sendEmptyMessage(4);

        } else if ("hangup_call".equals(action)) {
            if (!imId.equals(cmdMessage.getFrom())) {
                return;
            }
            // Before the peer joined, a hang-up means the caller cancelled; afterwards the
            // chronometer text at that moment, such as 01:23, is saved as the call duration.
            if (!connected) {
                callState = CallState.CANCELLED;
                tvCallState.setText("对方已取消!");
            } else {
                chronometer.stop();
                duration = chronometer.getText().toString();
                tvCallState.setText("对方已挂断!");
            }
            showToast(tvCallState.getText().toString());
            handler.sendEmptyMessage(4);

        } else if ("busy_call".equals(action)) {
            if (!imId.equals(cmdMessage.getFrom())) {
                return;
            }
            callState = CallState.BUSY;
            tvCallState.setText("对方正在通话中!");
            showToast(tvCallState.getText().toString());
            handler.sendEmptyMessage(4);
        }
    }

    private void initRtcEngine() {
        try {
            // Engine callbacks run off the UI thread, so every view change below is posted with
            // runOnUiThread. A creation failure is logged and rethrown as a RuntimeException out
            // of initData.
            this.rtcEngine = RtcEngine.create(getBaseContext(), "YOUR_AGORA_APP_ID", new IRtcEngineEventHandler() {
                @Override
                public void onWarning(int warn) {
                    super.onWarning(warn);
                }

                @Override
                public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addRemoteView(uid);
                        }
                    });
                }

                @Override
                public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
                }

                @Override
                public void onUserJoined(final int uid, int elapsed) {
                    super.onUserJoined(uid, elapsed);
                    // Marks the peer as present for the hang-up button and cancels the 15-second
                    // timeout before any UI work is queued.
                    remoteUid = 0;
                    handler.removeCallbacks(hangupTask);
                    if (socketService != null) {
                        socketService.sendMessage("connect");
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The mask reads the int uid as unsigned, so a uid of -1 shows as
                            // 4294967295.
                            showToast("Join channel success, uid: " + (uid & 0xFFFFFFFFL));
                            try {
                                if (soundPool != null) {
                                    // Stops the outgoing tone; soundPool is only created for
                                    // outgoing calls, hence the null check.
                                    soundPool.stop(streamId);
                                }
                                EMLog.d("EMCallManager", "soundPool stop ACCEPTED");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            ibtnBeauty.setVisibility(View.VISIBLE);
                            llUserInfo.setVisibility(View.GONE);
                            llBottomContainer.setVisibility(View.VISIBLE);
                            ibtnAnswer.setVisibility(View.GONE);
                            // Checking the box fires checkedChangeListener, which turns the
                            // speaker on through setSpeakerEnabled.
                            cbHandsFree.setChecked(true);
                            connected = true;
                            chronometer.setVisibility(View.VISIBLE);
                            // Basing the chronometer on the current time makes it count from 00:00
                            // at connection.
                            chronometer.setBase(SystemClock.elapsedRealtime());
                            //开始计时
                            chronometer.start();
                            tvCallState.setText(R.string.In_the_call);
                            callState = CallState.NORMAL;
                        }
                    });
                }

                @Override
                public void onUserOffline(final int uid, int reason) {
                    // When the peer leaves, the elapsed time is kept as the duration and the
                    // remote renderer is removed before handler message 4 runs.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            chronometer.stop();
                            duration = chronometer.getText().toString();
                            removeRemoteVideo();
                            handler.sendEmptyMessage(4);
                        }
                    });
                }

            });
        } catch (Exception e) {
            Log.e("CallActivity", Log.getStackTraceString(e));

            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Camera switching ignores isChecked and flips cameras on every toggle; the other
            // boxes pass their checked state on as on or off.
            int id = buttonView.getId();
            if (id == R.id.cb_switch_camera) {
                rtcEngine.switchCamera();

            } else if (id == R.id.cb_camera_close) {
                setVideoDisabled(isChecked);
            } else if (id == R.id.cb_nowheat) {
                setAudioDisabled(isChecked);
            } else if (id == R.id.cb_mute) {
                // Mutes or unmutes the voice-call stream volume and shows the system volume UI.
                audioManager.adjustSuggestedStreamVolume(isChecked ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, AudioManager.STREAM_VOICE_CALL, AudioManager.FLAG_SHOW_UI);
            } else if (id == R.id.cb_hands_free) {
                setSpeakerEnabled(isChecked);
            }
        }
    };

    private void configureVideo() {
        this.rtcEngine.enableVideo();
        // Encodes 1280x720 at 30 fps with portrait orientation fixed; beauty is switched on with
        // the current levels before the encoder settings are applied.
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_1280x720,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30,
                -1,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
        );
        rtcEngine.setBeautyEffectOptions(true, new BeautyOptions(BeautyOptions.LIGHTENING_CONTRAST_NORMAL, lighteningLevel, smoothnessLevel, rednessLevel));

        this.rtcEngine.setVideoEncoderConfiguration(configuration);
    }
    SurfaceView localView;
    SurfaceView remoteView;
    private void setupLocalVideo() {
        // The user id is narrowed to int for the engine uid and also stored as the view tag.
        int uid = (int) UserCache.getInstance().getUserId();
        this.localView = RtcEngine.CreateRendererView(getBaseContext());
        // Places the local preview surface above the remote video surface so the preview stays
        // visible.
        this.localView.setZOrderMediaOverlay(true);
        this.mLocalContainer.addView(localView);
        localView.setTag(uid);
        this.rtcEngine.setupLocalVideo(new VideoCanvas(localView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
    }

    /**
     * Remote renderers are tagged with their uid; a child already tagged with this uid means the
     * view exists, so a repeated callback adds nothing. Only the most recently created view is
     * kept in remoteView.
     */
    private void addRemoteView (int uid){
        int count = mRemoteContainer.getChildCount();
        View view = null;
        for (int i = 0; i < count; i++) {
            View v = mRemoteContainer.getChildAt(i);
            if (v.getTag() instanceof Integer && ((int) v.getTag()) == uid) {
                view = v;
            }
        }
        if (view != null) {
            return;
        }

        remoteView = RtcEngine.CreateRendererView(getBaseContext());
        mRemoteContainer.addView(remoteView);
        rtcEngine.setupRemoteVideo(new VideoCanvas(remoteView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        remoteView.setTag(uid);

    }

    private void removeRemoteVideo() {

        removeRemoteView();

    }

    private void removeRemoteView() {
        // Clearing remoteView matters because onVideoContainerClick and onDestroy treat null as no
        // remote video.
        if (remoteView != null) {
            mRemoteContainer.removeView(remoteView);
        }
        remoteView = null;
    }

    public void cleanupAndFinish() {
        handler.sendEmptyMessage(2);
    }

    private void hangUp2() {
        // Reads the elapsed chronometer text as the duration and sets isHangingUp before calling
        // the inherited hangUp.
        chronometer.stop();
        duration = chronometer.getText().toString();
        isHangingUp = true;

        tvCallState.setText(getResources().getString(R.string.hanging_up));
        hangUp();
    }

    private void onVideoContainerClick() {
        if (remoteView == null) {
            return;
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // While connected, leaving the app stops sending video and onResume turns it back on;
        // before connection neither does anything.
        if (connected) {
            try {
                if (!audioOnly)
                    rtcEngine.disableVideo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (connected) {
            try {
                if (!audioOnly)
                    rtcEngine.enableVideo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back ends the call before the activity closes.
        hangUp2();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The surfaces are hidden before the base teardown runs, and then the video-calling flag
        // raised in initData is cleared.
        if (localView != null) {
            localView.setVisibility(View.GONE);
        }
        if (remoteView != null) {
            remoteView.setVisibility(View.GONE);
        }
        super.onDestroy();
        IMHelper.getInstance().isVideoCalling = false;
        localView = null;
        remoteView = null;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    private TextSeekBar.OnSeekChangeListener seekChangeListener = new TextSeekBar.OnSeekChangeListener() {
        @Override
        public void onSeekChanged(View seekView, int progress) {
            int id = seekView.getId();
            if (id == R.id.seek_lightening) {
                lighteningLevel = progress / 100f;

            } else if (id == R.id.seek_smoothness) {
                smoothnessLevel = progress / 100f;

            } else if (id == R.id.seek_redness) {
                rednessLevel = progress / 100f;

            }

            Log.d("CallActivity", "mLighteningLevel:" + lighteningLevel + " mSmoothnessLevel:" + smoothnessLevel + " mRednessLevel:" + rednessLevel);

            if (rtcEngine != null) {
                rtcEngine.setBeautyEffectOptions(true, new BeautyOptions(BeautyOptions.LIGHTENING_CONTRAST_NORMAL, lighteningLevel, smoothnessLevel, rednessLevel));
            }

        }
    };

}

/*
 * Runs a random pairing screen. From a list of candidate users passed in, it picks one other than
 * the signed-in user, waits 3 to 7 seconds while a sound plays and a heart pulses, then asks the
 * presenter to start a voice or video match with that user. The presenter answers through
 * showNoBalanceDialog or showCallConfirm; confirming the dialog starts the call, and cancelling it
 * closes the screen. The sound and heart pause and resume with the lifecycle, and onDestroy
 * releases the player after clearing pending callbacks.
 */
package com.soltefen.easeim.mvp.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.soltefen.easeim.R;
import com.soltefen.easeim.R2;
import com.soltefen.easeim.di.DaggerMatchingComponent;
import com.soltefen.easeim.mvp.contract.MatchingContract;
import com.soltefen.easeim.mvp.model.entity.MediaInfo;
import com.soltefen.easeim.mvp.presenter.MatchingPresenter;

import java.util.ArrayList;
import java.util.Random;

import me.jessyan.armscomponent.commonres.utils.ImageLoader;
import me.jessyan.armscomponent.commonres.view.dialog.PublicConfirmDialog;
import me.jessyan.armscomponent.commonres.view.dialog.PublicNoBalanceDialog;
import me.jessyan.armscomponent.commonsdk.action.MainThreadDelegate;
import me.jessyan.armscomponent.commonsdk.db.EntityCache;
import me.jessyan.armscomponent.commonsdk.entity.CallPrice;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.utils.StatusBarUtils;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;

public class MatchingActivity extends BaseActivity<MatchingPresenter> implements MatchingContract.MatchingView, MainThreadDelegate {

    @BindView(R2.id.iv_match)
    ImageView mIvMatch;
    @BindView(R2.id.iv_circleHeart)
    ImageView mIvCircleHeart;

    /**
     * Filled from the extras in initData; pickMatch draws from it and needs at least one entry.
     */
    private ArrayList<UserInfo> matchList;
    /**
     * matchedUser is read again when the confirm dialog starts the call, so a later pickMatch
     * changes who gets called.
     */
    private UserInfo matchedUser, currentUser;
    /**
     * Carries the free voice and video minute counts; when it is null, no free minutes apply.
     */
    private MediaInfo fateInfo;
    private boolean isVideo;
    private String myImId;
    private Random random;
    private MediaPlayer mediaPlayer;
    private ObjectAnimator heartScaleXAnimator, heartScaleYAnimator;

    /**
     * initData reads the extras back under the same keys: "match_list", "isVideo" and "fate_info".
     */
    public static void start(Context context, ArrayList<UserInfo> matchList, MediaInfo fateInfo, boolean isVideo) {
        Intent intent = new Intent(context, MatchingActivity.class);
        intent.putExtra("match_list", matchList);
        intent.putExtra("isVideo", isVideo);
        intent.putExtra("fate_info", fateInfo);
        context.startActivity(intent);

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMatchingComponent.builder()
                .appComponent(appComponent)
                .matchingView(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_matching;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //设置状态栏背景透明
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarLightMode(this, false);
        matchList = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The raw cast assumes every entry is a UserInfo.
            matchList.addAll((ArrayList) bundle.getSerializable("match_list"));
            isVideo = bundle.getBoolean("isVideo");
            fateInfo = (MediaInfo) bundle.getSerializable("fate_info");
        }
        currentUser = UserCache.getInstance().getUserInfo();
        // The signed-in user's IM id, compared against each pick so the user is not matched with
        // themselves.
        myImId = currentUser.getImId();

        ImageLoader.loadImage(this, R.mipmap.fate_matching, mIvMatch);
        random = new Random();
        playMatchSound();
        pickMatch();
    }

    private void playMatchSound() {
        mediaPlayer = MediaPlayer.create(this, R.raw.fate_match);
        mediaPlayer.start();
    }

    private void pickMatch() {
        int matchSize = matchList.size();//匹配的集合人数
        // If the pick is the user's own entry, the next entry is used and the index wraps at the
        // end: with 4 users and randomInt 3, (3 + 1) % 4 = 0 picks the first entry.
        int randomInt = random.nextInt(matchSize);
        matchedUser = matchList.get(randomInt);
        if (myImId.equals(matchedUser.getImId())) {
            matchedUser = matchList.get((randomInt + 1) % matchSize);
        }
        // The call screens read the other member's name and picture from the cache.
        EntityCache.getInstance().save(matchedUser);
        // nextInt(5) yields 0 to 4, so the delay is 3 to 7 seconds; a draw of 2 waits 5 seconds,
        // which is 5000 ms.
        int delayCall = random.nextInt(5) + 3;
        LogUtils.d("xh_tag delayCall=" + delayCall);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Video sends type 2 and voice sends type 1; showCallConfirm likewise treats
                // callType 1 as voice and anything else as video.
                if (isVideo) {
                    mPresenter.startMatching(matchedUser.getImId(), 2);
                } else {
                    mPresenter.startMatching(matchedUser.getImId(), 1);
                }
            }
        }, delayCall * 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after initData, so the heart starts on the first showing and continues after each
        // return; the sound restarts if onPause paused it.
        scaleCircleHeart(mIvCircleHeart);
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 4369, result 4353 draws a new match and arms a new delayed request; any
        // other result closes the screen.
        if (requestCode == 4369) {
            if (resultCode == 4353) {
                //重新开始分配匹配
                pickMatch();
            } else {
                killMyself();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The animators are paused rather than cancelled, so onResume can continue the same ones.
        if (heartScaleXAnimator != null && heartScaleXAnimator.isRunning()) {
            heartScaleXAnimator.pause();
        }
        if (heartScaleYAnimator != null && heartScaleYAnimator.isRunning()) {
            heartScaleYAnimator.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending posted work is cleared before the player is stopped and released.
        removeCallbacks();
        mediaPlayer.stop();
        mediaPlayer.release();
    }

    @OnClick(R2.id.iv_back)
    public void onViewClick(View v) {
        int id_ = v.getId();
        if (id_ == R.id.iv_back) {
            killMyself();
        }
    }

    /**
     * Each animator is created and started on the first call and only resumed on later calls. X
     * and Y share the same 1500 ms cycle of 1 to 0.7 to 1, repeated forever, so the view scales
     * evenly.
     */
    public void scaleCircleHeart(View mView) {
        if (heartScaleXAnimator == null) {
            heartScaleXAnimator = ObjectAnimator.ofFloat(mView, "scaleX", 1f, 0.7f, 1f);
            heartScaleXAnimator.setInterpolator(new LinearInterpolator());
            heartScaleXAnimator.setDuration(1500);
            heartScaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            heartScaleXAnimator.start();
        } else {
            heartScaleXAnimator.resume();
        }

        if (heartScaleYAnimator == null) {
            heartScaleYAnimator = ObjectAnimator.ofFloat(mView, "scaleY", 1f, 0.7f, 1f);
            heartScaleYAnimator.setInterpolator(new LinearInterpolator());
            heartScaleYAnimator.setDuration(1500);
            heartScaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            heartScaleYAnimator.start();
        } else {
            heartScaleYAnimator.resume();
        }
    }

    /*****
     * 语音状态回调
     ********/
    @Override
    public void showNoBalanceDialog() {
        PublicNoBalanceDialog publicNoBalanceDialog = new PublicNoBalanceDialog();
        publicNoBalanceDialog.show(getSupportFragmentManager(), "NoBalance");
    }

    @Override
    public void showCallConfirm(final int callType, CallPrice callPrice, final String sessionInfo) {
        // The free-minute count for the chosen type is parsed, and a positive count changes the
        // note: a voice_num of "3" gives 3 and the free note, while an empty value stays 0 and
        // gives the no-charge-if-unanswered note.
        int fateMinute = 0;
        if (fateInfo != null) {
            if (callType == 1) {
                String voice_num = fateInfo.getVoice_num();
                if (!TextUtils.isEmpty(voice_num)) {
                    fateMinute = Integer.parseInt(voice_num);
                }
            } else {
                String video_num = fateInfo.getVideo_num();
                if (!TextUtils.isEmpty(video_num)) {
                    fateMinute = Integer.parseInt(video_num);
                }
            }
        }
        PublicConfirmDialog confirmDialog = new PublicConfirmDialog();
        // %.0f prints the per-minute price rounded to whole coins, so 1.5 shows as "2".
        confirmDialog.setTitle("温馨提示")
                .setContent(String.format("是否发起%s聊天，%.0f金币/分钟\n(%s)",
                        callType == 1 ? "语音" : "视频",
                        callPrice.getMoney(),
                        fateMinute > 0 ? "本次免费" : "未接通不扣金币"))
                .setSubmitButton("确认", new PublicConfirmDialog.ButtonClickCallback() {
                    // Dismisses first, then starts the call with the current matchedUser, the
                    // price's data and the session info from the presenter.
                    @Override
                    public void onClick2(DialogFragment dialogFragment, View view) {
                        //消失框框
                        dialogFragment.dismiss();
                        //发起音视频
                        mPresenter.startVideoCall(matchedUser.getImId(),
                                callType, callPrice.getData(), sessionInfo);
                    }
                })
                .setCancelButton("取消", new PublicConfirmDialog.ButtonClickCallback() {
                    @Override
                    public void onClick2(DialogFragment dialogFragment, View view) {
                        dialogFragment.dismiss();
                        killMyself();
                    }
                }).show(getSupportFragmentManager(), "call");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}

/*
 * Drives a matching screen. initData reads the filter extras and the last known location, then
 * asks the presenter for candidates. The presenter answers through updateMatchList and
 * showMatchInfo. The first list it delivers starts a timer that reveals six avatar slots one after
 * another. Each slot shows a random candidate and swaps in another on every cycle of its endless
 * scale animation. A rotating circle and a pulsing heart run while the screen is visible: they are
 * paused in onStop and resumed in onResume. The two tabs set isVideoTab, which chooses the
 * remaining-count text and is handed to MatchingActivity when a match starts.
 */
package com.soltefen.easeim.mvp.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.easeim.R;
import com.soltefen.easeim.R2;
import com.soltefen.easeim.di.DaggerFateMatchComponent;
import com.soltefen.easeim.mvp.contract.MatchContract;
import com.soltefen.easeim.mvp.model.entity.MediaInfo;
import com.soltefen.easeim.mvp.presenter.FateMatchPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import me.jessyan.armscomponent.commonres.utils.ImageLoader;
import me.jessyan.armscomponent.commonres.view.CircleImageView;
import me.jessyan.armscomponent.commonsdk.action.MainThreadDelegate;
import me.jessyan.armscomponent.commonsdk.entity.LocationInfo;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.utils.LocationHelper;
import me.jessyan.armscomponent.commonsdk.utils.StatusBarUtils;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;
import com.jess.arms.utils.ArmsUtils;

/**
 * Router path under which this screen is opened.
 */
@Route(path = "/im/FateMatchActivity")
public class FateMatchActivity extends BaseActivity<FateMatchPresenter> implements MatchContract
        .FateMatchContractView, MainThreadDelegate {

    @BindView(R2.id.iv_circleHeart)
    ImageView mIvCircleHeart;
    @BindView(R2.id.mission_circle_view)
    ImageView mMissionCircleView;
    @BindView(R2.id.tv_match)
    TextView mTvMatch;
    @BindView(R2.id.mission_tab1)
    TextView mTvMissionTab1;
    @BindView(R2.id.mission_tab2)
    TextView mTvMissionTab2;
    @BindView(R2.id.mission_start_btn_tips)
    TextView mTvMissionTips;
    @BindView(R2.id.mission_circle_num)
    TextView mTvMissionCircleNum;
    @BindView(R2.id.mission_circle_appface1)
    CircleImageView mIvAvatar1;
    @BindView(R2.id.mission_circle_location1)
    TextView mTvMissionLocation1;
    @BindView(R2.id.mission_circle_appface2)
    CircleImageView mIvAvatar2;
    @BindView(R2.id.mission_circle_location2)
    TextView mTvMissionLocation2;
    @BindView(R2.id.mission_circle_appface3)
    CircleImageView mIvAvatar3;
    @BindView(R2.id.mission_circle_location3)
    TextView mTvMissionLocation3;
    @BindView(R2.id.mission_circle_appface4)
    CircleImageView mIvAvatar4;
    @BindView(R2.id.mission_circle_location4)
    TextView mTvMissionLocation4;
    @BindView(R2.id.mission_circle_appface5)
    CircleImageView mIvAvatar5;
    @BindView(R2.id.mission_circle_location5)
    TextView mTvMissionLocation5;
    @BindView(R2.id.mission_circle_appface6)
    CircleImageView mIvAvatar6;
    @BindView(R2.id.mission_circle_location6)
    TextView mTvMissionLocation6;
    @BindView(R2.id.mission_circle_appface_parent1)
    LinearLayout mAppfaceParent1;
    @BindView(R2.id.mission_circle_appface_parent2)
    LinearLayout mAppfaceParent2;
    @BindView(R2.id.mission_circle_appface_parent3)
    LinearLayout mAppfaceParent3;
    @BindView(R2.id.mission_circle_appface_parent4)
    LinearLayout mAppfaceParent4;
    @BindView(R2.id.mission_circle_appface_parent5)
    LinearLayout mAppfaceParent5;
    @BindView(R2.id.mission_circle_appface_parent6)
    LinearLayout mAppfaceParent6;

    /**
     * Tab widths stay 0 until the measurement posted from initTabMeasure runs after the first
     * layout pass.
     */
    private int tabOneWidth;
    private int tabTwoWidth;
    /**
     * Sum of 40dp in pixels and the first tab's width. For example, at density 3 with a 200px tab
     * this is 120 + 200 = 320px. Both tabs are shifted by this amount.
     */
    private int slideDistance;
    private ObjectAnimator rotateAnimator;
    private ObjectAnimator heartScaleXAnimator;
    private ObjectAnimator heartScaleYAnimator;
    /**
     * Filter values taken from the launching extras and passed unchanged to every loadMatches
     * call. They stay 0 when no extras are given.
     */
    private int sexStatus;
    private int userStatus;
    private int lessThanAge;
    private long appearanceId;
    private String city;
    private double longitude;
    private double latitude;
    private Random random;
    /**
     * Single list instance, refilled in place by updateMatchList, so the timer ticks and the
     * animator listeners always read its latest contents.
     */
    private ArrayList<UserInfo> matchList;
    /**
     * Shared by every avatar animator. The keyframes 0, 0.5, 1, 1 fall at 0, one third, two thirds
     * and the end of each cycle, so a slot grows over the first two thirds and then holds full
     * size.
     */
    private PropertyValuesHolder scaleXHolder;
    private PropertyValuesHolder scaleYHolder;
    private boolean hasPendingLoad;
    private ObjectAnimator avatarAnimator;
    /**
     * Keeps every avatar animator started so far. They repeat without end, so onDestroy cancels
     * each one.
     */
    private final List<ObjectAnimator> avatarAnimators = new ArrayList<>();
    private Disposable avatarTimer;
    /**
     * Ensures the reveal timer starts only on the first list delivery for this activity instance.
     */
    private boolean intervalStarted;
    private int mySex;
    private UserInfo currentUser;
    private MediaInfo matchInfo;
    /**
     * True while the first tab is selected. It changes only in the slide animations' end
     * callbacks, so during a 400ms slide it still holds the old value.
     */
    private boolean isVideoTab = true;
    /**
     * Sent as the first argument of every loadMatches request.
     */
    private int freeTrialCount = 6;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The mPresenter used by initData and onResume comes from this injection.
        DaggerFateMatchComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_fate_match;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarLightMode(this, false);
        Bundle bundle = getIntent().getExtras();
        currentUser = UserCache.getInstance().getUserInfo();
        // The measurement is posted, so slideDistance is 0 if a tab is tapped before the first
        // layout completes.
        initTabMeasure();
        initPropertyValuesHolders();

        random = new Random();
        // Without extras the four filter fields keep their default 0.
        if (bundle != null) {
            sexStatus = bundle.getInt("sexStatus");
            userStatus = bundle.getInt("userStatus");
            lessThanAge = bundle.getInt("lessthanAge");
            appearanceId = bundle.getLong("appearanceId");
        }
        matchList = new ArrayList<>();
        // With no stored location, city stays null and both coordinates stay 0.0 in the request.
        LocationInfo lastLocation = LocationHelper.getLastLocation();
        if (lastLocation != null) {
            longitude = lastLocation.getLongitude();
            latitude = lastLocation.getLatitude();
            city = lastLocation.getCity();
        }
        // The result arrives asynchronously through updateMatchList.
        mPresenter.loadMatches(freeTrialCount, "", sexStatus, userStatus,
                lessThanAge, appearanceId, city, longitude,
                latitude);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first call creates and starts each animator. Later calls resume the ones paused in
        // onStop.
        rotateCircle(mMissionCircleView);
        scaleCircleHeart(mIvCircleHeart);
        hasPendingLoad = false;
        // Remaining free counts are requested only when the user's sex value is 1. For any other
        // value the tips line is hidden.
        if (currentUser != null) {
            mySex = currentUser.getSex();
            if (mySex == 1) {
                mPresenter.loadFateMatch();
            } else {
                mTvMissionTips.setVisibility(View.GONE);
            }
        }
    }

    private void initPropertyValuesHolders() {
        // With a 4400ms cycle, full size is reached at about 2933ms and held for the rest of the
        // cycle.
        scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 0.5f, 1.0f, 1.0f);
        scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 0.5f, 1.0f, 1.0f);

    }

    private void initTabMeasure() {
        // Running after layout is what makes getWidth return a real size instead of 0.
        mTvMissionTab1.post(() -> measureTabWidths());
    }

    private void measureTabWidths() {
        tabOneWidth = mTvMissionTab1.getWidth();
        tabTwoWidth = mTvMissionTab2.getWidth();
        slideDistance = SizeUtils.dp2px(40) + tabOneWidth;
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

    @OnClick({R2.id.iv_back, R2.id.mission_tab1, R2.id.mission_tab2,
            R2.id.mission_start_btn})
    public void onViewClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
            killMyself();

        } else if (i == R.id.mission_tab1) {
            /*搜索视频的活动*/
            if (isVideoTab) {
                // Already on the first tab, so there is nothing to slide back.
                return;
            }
            /**
             * 剩余次数更新
             */
            if (matchInfo != null) {
                mTvMissionTips.setText("（剩余" + matchInfo.getVideo_num() + "次免费体验）");
            }


            // Moves both tabs from -slideDistance back to 0. Colors and isVideoTab change only
            // when each animation ends.
            slideTabRight(mTvMissionTab1);
            slideTabRight(mTvMissionTab2);

        } else if (i == R.id.mission_tab2) {
            /*搜索语音的活动*/
            if (!isVideoTab) {
                // Already on the second tab.
                return;
            }
            /**
             * 剩余次数更新
             */
            if (matchInfo != null) {
                mTvMissionTips.setText("（剩余" + matchInfo.getVoice_num() + "次免费体验）");
            }

            // Moves both tabs left by slideDistance, for example 320px over 400ms.
            slideTabLeft(mTvMissionTab1);
            slideTabLeft(mTvMissionTab2);

        } else if (i ==R.id.mission_start_btn) {
            startMatch();

        }
    }

    private void startMatch() {
        // A fresh request is sent, but the check below reads matchList as last delivered, since
        // the response is asynchronous.
        mPresenter.loadMatches(freeTrialCount, "", sexStatus,
                userStatus, lessThanAge, appearanceId, city, longitude,
                latitude);
        int size = matchList.size();
        String imId = currentUser.getImId();
        // Nobody can be matched when the list is empty or holds only the current user. For
        // example, with one entry whose imId equals the user's own imId, the message is shown
        // instead of navigating.
        if (size == 0 || (size == 1 && imId.equals(matchList.get(0).getImId()))) {
            showMessage("暂无可匹配的人！");

        } else {
            // Hands over the candidate list, the remaining counts and the selected tab.
            MatchingActivity.start(this, matchList, matchInfo, isVideoTab);

        }

    }

    private void slideTabLeft(View view) {
        // Each tab gets its own animator. Both end callbacks set the same colors and flag, so
        // running twice is harmless.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, -slideDistance);
        animator.setDuration(400);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Second tab highlighted, first dimmed.
                mTvMissionTab1.setTextColor(getResources().getColor(R.color.public_gray_60));
                mTvMissionTab2.setTextColor(getResources().getColor(R.color.public_white));
                isVideoTab = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();

    }

    private void slideTabRight(View view) {
        // Reverse of slideTabLeft: from -slideDistance back to the resting position.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", -slideDistance, 0);
        animator.setDuration(400);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // First tab highlighted, second dimmed.
                mTvMissionTab1.setTextColor(getResources().getColor(R.color.public_white));
                mTvMissionTab2.setTextColor(getResources().getColor(R.color.public_gray_60));
                isVideoTab = true;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();

    }


    public void rotateCircle(View view) {
        if (rotateAnimator == null) {
            // Ending at 359 rather than 360 avoids drawing the same angle twice where the loop
            // restarts. The linear interpolator gives a steady 10 seconds per turn.
            rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0, 359);
            rotateAnimator.setDuration(10000);
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.start();

        } else {
            rotateAnimator.resume();

        }
    }

    public void scaleCircleHeart(View view) {
        if (heartScaleXAnimator == null) {
            // Shrinks to 70% and back every 1.5s. The X and Y animators share timing and
            // interpolator, so the heart keeps its proportions.
            heartScaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.7f, 1.0f);
            heartScaleXAnimator.setInterpolator(new LinearInterpolator());
            heartScaleXAnimator.setDuration(1500);
            heartScaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            heartScaleXAnimator.start();

        } else {
            heartScaleXAnimator.resume();

        }

        if (heartScaleYAnimator == null) {
            heartScaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.7f, 1.0f);
            heartScaleYAnimator.setInterpolator(new LinearInterpolator());
            heartScaleYAnimator.setDuration(1500);
            heartScaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            heartScaleYAnimator.start();

        } else {
            heartScaleYAnimator.resume();

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Animators are only paused, not discarded, so onResume can continue them from the same
        // point.
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.pause();
        }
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
        removeCallbacks();
        // Stops further ticks so no slot is revealed after the screen is gone.
        if (avatarTimer != null) {
            avatarTimer.dispose();
        }
        // Avatar animators repeat forever and keep their listeners alive unless cancelled here.
        for (ObjectAnimator animator : avatarAnimators) {
            animator.cancel();
        }

    }

    @SuppressLint("CheckResult")
    @Override
    public void updateMatchList(List<UserInfo> matchList) {
        // Clearing and refilling keeps the same list object that the animator listeners already
        // read.
        this.matchList.clear();
        this.matchList.addAll(matchList);
        int size = this.matchList.size();
        // Shows how many candidates were returned.
        mTvMissionCircleNum.setText(size + "人在玩");
        /**
         * 开启定时器,依次显示随机用户的头像和归属地
         */
        if (!intervalStarted) {
            intervalStarted = true;
            // Emits the values 1 to 6: the first after 800ms, then one every 1000ms, the last at
            // 5800ms. Ticks are delivered on the main thread because each one touches views.
            avatarTimer = Observable.intervalRange(1, 6, 800,
                    1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> onTimerTick(aLong));

        }

    }


    /**
     * Declared to throw Exception to match the subscriber callback the lambda forwards to.
     */
    private void onTimerTick(Long aLong) throws Exception {
        showRandomAvatar(aLong);
    }

    @Override
    public void showMatchInfo(MediaInfo mediaInfo) {
        this.matchInfo = mediaInfo;
        // Picks the count that belongs to the tab currently selected.
        mTvMissionTips.setText("（剩余"+(isVideoTab ?
                matchInfo.getVideo_num() : matchInfo.getVoice_num())
                +"次免费体验）");

    }

    private void showRandomAvatar(long aLong) {
        // If the list is empty at a tick, that slot stays hidden, because each tick value is
        // emitted only once.
        if (matchList.isEmpty()) {
            return;
        }
        // Index in the range 0 to size-1. Several slots may show the same candidate.
        int i = random.nextInt(matchList.size());
        UserInfo userInfo = matchList.get(i);
        // Tick values 1 to 6 map to the six slots. Any other value falls to the default branch and
        // does nothing.
        int aInt = (int) aLong;
        switch (aInt) {
            case 1:
                mAppfaceParent1.setVisibility(View.VISIBLE);
                mTvMissionLocation1.setText(userInfo.getCity());
                ImageLoader.loadImage(this, userInfo.getAvatarUrl(), mIvAvatar1);
                startAvatarAnimation(mAppfaceParent1, aInt);
                break;
            case 2:
                mAppfaceParent2.setVisibility(View.VISIBLE);
                mTvMissionLocation2.setText(userInfo.getCity());
                ImageLoader.loadImage(this, userInfo.getAvatarUrl(), mIvAvatar2);
                startAvatarAnimation(mAppfaceParent2, aInt);
                break;
            case 3:
                mAppfaceParent3.setVisibility(View.VISIBLE);
                mTvMissionLocation3.setText(userInfo.getCity());
                ImageLoader.loadImage(this, userInfo.getAvatarUrl(), mIvAvatar3);
                startAvatarAnimation(mAppfaceParent3, aInt);
                break;
            case 4:
                mAppfaceParent4.setVisibility(View.VISIBLE);
                mTvMissionLocation4.setText(userInfo.getCity());
                ImageLoader.loadImage(this, userInfo.getAvatarUrl(), mIvAvatar4);
                startAvatarAnimation(mAppfaceParent4, aInt);
                break;
            case 5:
                mAppfaceParent5.setVisibility(View.VISIBLE);
                mTvMissionLocation5.setText(userInfo.getCity());
                ImageLoader.loadImage(this, userInfo.getAvatarUrl(), mIvAvatar5);
                startAvatarAnimation(mAppfaceParent5, aInt);
                break;
            case 6:
                mAppfaceParent6.setVisibility(View.VISIBLE);
                mTvMissionLocation6.setText(userInfo.getCity());
                ImageLoader.loadImage(this, userInfo.getAvatarUrl(), mIvAvatar6);
                startAvatarAnimation(mAppfaceParent6, aInt);
                break;
            default:
                break;
        }
    }

    private void startAvatarAnimation(View v, int index) {
        // A new animator for each slot, all sharing the two holders set up in
        // initPropertyValuesHolders.
        avatarAnimator = ObjectAnimator.ofPropertyValuesHolder(v, scaleXHolder,
                scaleYHolder);
        avatarAnimator.setInterpolator(new LinearInterpolator());
        // One full grow-and-hold cycle lasts 4400ms, repeated without end.
        avatarAnimator.setDuration(4400);
        avatarAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        avatarAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            // A repeat restarts the view at scale 0, so the new candidate is swapped in while the
            // slot is invisible.
            @Override
            public void onAnimationRepeat(Animator animation) {
                if (matchList.isEmpty()) {
                    return;
                }
                int i = random.nextInt(matchList.size());
                UserInfo userInfo = matchList.get(i);
                switch (index) {
                    case 1:
                        // Skips the update if the slot views are no longer bound.
                        if (mTvMissionLocation1 != null) {
                            mTvMissionLocation1.setText(userInfo.getCity());
                            ImageLoader.loadImage(FateMatchActivity.this,
                                    userInfo.getAvatarUrl(), mIvAvatar1);

                        }
                        break;
                    case 2:
                        if (mTvMissionLocation2 != null) {
                            mTvMissionLocation2.setText(userInfo.getCity());
                            ImageLoader.loadImage(FateMatchActivity.this,
                                    userInfo.getAvatarUrl(), mIvAvatar2);

                        }
                        break;
                    case 3:
                        if (mTvMissionLocation3 != null) {
                            mTvMissionLocation3.setText(userInfo.getCity());
                            ImageLoader.loadImage(FateMatchActivity.this,
                                    userInfo.getAvatarUrl(), mIvAvatar3);

                        }
                        break;
                    case 4:
                        if (mTvMissionLocation4 != null) {
                            mTvMissionLocation4.setText(userInfo.getCity());
                            ImageLoader.loadImage(FateMatchActivity.this,
                                    userInfo.getAvatarUrl(), mIvAvatar4);

                        }
                        break;
                    case 5:
                        if (mTvMissionLocation5 != null) {
                            mTvMissionLocation5.setText(userInfo.getCity());
                            ImageLoader.loadImage(FateMatchActivity.this,
                                    userInfo.getAvatarUrl(), mIvAvatar5);

                        }
                        break;
                    case 6:
                        if (mTvMissionLocation6 != null) {
                            mTvMissionLocation6.setText(userInfo.getCity());
                            ImageLoader.loadImage(FateMatchActivity.this,
                                    userInfo.getAvatarUrl(), mIvAvatar6);

                        }
                        break;
                    default:
                        break;
                }
            }
        });
        avatarAnimator.start();
        // Stored so onDestroy can cancel it.
        avatarAnimators.add(avatarAnimator);

    }

    /**
     * No loading indicator is shown by this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}

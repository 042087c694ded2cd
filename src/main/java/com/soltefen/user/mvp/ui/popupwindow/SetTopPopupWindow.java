/*
 * Shows a full-screen popup with a user's pinning stats and lets the caller buy another hour of
 * pinning. The constructor inflates the layout and builds a CustomPopupWindow whose initializer
 * binds the views and fills them from the StickUserInfo. show dims the host window and displays
 * the popup, and the dismiss listener restores full brightness. A click on the buy button reports
 * the stick price to OnSetTopListener, while a click on the rl_window view closes the popup.
 */
package com.soltefen.user.mvp.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.util.ToastUtils;
import com.soltefen.user.R;
import com.soltefen.user.mvp.model.entity.StickUserInfo;
import com.shehuan.niv.NiceImageView;

import com.jess.arms.widget.CustomPopupWindow;

public class SetTopPopupWindow {

    private Context context;
    private StickUserInfo user;
    private OnSetTopListener setTopListener;
    private CustomPopupWindow popupWindow;

    private NiceImageView avatarView;
    private TextView rankView;
    private TextView nicknameView;
    private TextView ageView;
    private TextView levelView;
    private TextView addressView;
    private TextView signatureView;
    private TextView stickTimeView;
    private TextView stickNumberView;
    private TextView stickTotalView;
    private CountdownView countdownView;
    private Button setTopButton;

    /**
     * Field initializers for viewInitializer, clickListener and dismissListener run before this
     * body, so they are already set when passed to the builder; user is assigned before build, so
     * the initializer can read it.
     */
    public SetTopPopupWindow(Context context, StickUserInfo user, OnSetTopListener setTopListener) {
        this.context = context;
        this.user = user;
        this.setTopListener = setTopListener;
        View view = LayoutInflater.from(context).inflate(R.layout.popupwind_user_set_top, null, false);
        popupWindow = CustomPopupWindow.builder()
                .contentView(view)
                .isWrap(true)
                .customListener(viewInitializer)
                .build();
        popupWindow.setOnDismissListener(dismissListener);
    }

    /**
     * context must be an Activity, or the cast throws ClassCastException; alpha 1 is full
     * brightness, and lower values dim the whole window behind the popup.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * Dims the host to 0.8 before showing; the reset to 1 happens in dismissListener, which runs
     * on any dismissal.
     */
    public void show(View anchor) {
        setBackgroundAlpha(0.8f);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public interface OnSetTopListener {
        /**
         * 设置置顶
         *
         * @param top 单价
         */
        void onSetTop(float top);
    }

    /**
     * Binds every view by id and fills it from user; the same click listener goes on both the buy
     * button and rl_window, and onClick tells them apart by id.
     */
    CustomPopupWindow.CustomPopupWindowListener viewInitializer = new CustomPopupWindow.CustomPopupWindowListener() {
        @Override
        public void initPopupView(View view) {
            avatarView = view.findViewById(R.id.iv_avatar);
            rankView = view.findViewById(R.id.tv_current_rank);
            nicknameView = view.findViewById(R.id.tv_nickname);
            ageView = view.findViewById(R.id.tv_age);
            levelView = view.findViewById(R.id.tv_level_name);
            addressView = view.findViewById(R.id.tv_address);
            signatureView = view.findViewById(R.id.tv_signature);
            stickTimeView = view.findViewById(R.id.tv_settop_time);
            countdownView = view.findViewById(R.id.cv_surplus_time);
            stickNumberView = view.findViewById(R.id.tv_settop_number);
            stickTotalView = view.findViewById(R.id.tv_settop_total);
            setTopButton = view.findViewById(R.id.btn_set_top);
            setTopButton.setOnClickListener(clickListener);
            view.findViewById(R.id.rl_window).setOnClickListener(clickListener);

            rankView.setText(String.format("当前排名：%s", user.getRank()));
            me.jessyan.armscomponent.commonres.utils.ImageLoader.loadAvatar(context, user.getAvatarUrl(), avatarView);
            nicknameView.setText(user.getNickname());
            ageView.setText(String.valueOf(user.getAge()));
            ageView.setBackgroundResource(user.getSex() == 2 ? R.drawable.ic_girl_bg : R.drawable.ic_boy_bg);
            levelView.setText(user.getLevelName());
            addressView.setText(String.format("%s · 粉丝 %d", user.getCity(), user.getFansNumber()));
            signatureView.setText(user.getSignature());

            // Seconds left on the current pin; when it is zero or less, the countdown views keep
            // the visibility set in the layout.
            long stickExcessTime = user.getStickExcessTime();
            if (stickExcessTime > 0) {
                stickTimeView.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.VISIBLE);
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        ToastUtils.showShort("置顶已结束");
                    }
                });
                // CountdownView counts in milliseconds, so 90 seconds becomes 90000.
                countdownView.start(stickExcessTime * 1000L);
            }
            stickNumberView.setText(String.format("已置顶 %d 次", user.getStickNumber()));
            // %.0f rounds half up, so a price of 12.5 shows as 13 while onSetTop still receives
            // 12.5.
            stickTotalView.setText(String.format("累计花费 %.0f 金币", user.getStickTotalPrice()));
            setTopButton.setText(String.format("%.0f金币 置顶1小时", user.getStickPrice()));
        }
    };

    /**
     * The two id checks are independent; a button click does not dismiss, so closing after a
     * purchase is left to the listener's owner through dismiss.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_set_top && setTopListener != null) {
                setTopListener.onSetTop(user.getStickPrice());
            }
            if (id == R.id.rl_window) {
                popupWindow.dismiss();
            }
        }
    };

    /**
     * Undoes the 0.8 dim applied in show.
     */
    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            //还原父布局背景色
            setBackgroundAlpha(1f);
        }
    };

}

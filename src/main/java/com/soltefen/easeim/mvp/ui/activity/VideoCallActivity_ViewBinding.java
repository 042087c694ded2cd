/*
 * Connects a video call screen's layout to a VideoCallActivity. The constructor looks up each
 * required view by id under a source view, casts it to the field's type and stores it on the
 * activity. Four of those views, the local surface and the beauty, hang-up and answer buttons,
 * also get click listeners that all forward to the activity's onViewClicked. unbind reverses this.
 * It may run only once per binding, and a second call throws IllegalStateException.
 */
package com.soltefen.easeim.mvp.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faceunity.nama.ui.BeautyControlView;
import com.hyphenate.media.EMCallSurfaceView;
import com.soltefen.easeim.R;

public class VideoCallActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a null value marks the binding as already released.
   */
  private VideoCallActivity target;

  /**
   * This and the next three View fields are kept only so unbind can detach their click listeners.
   */
  private View localSurfaceView;

  private View beautyButtonView;

  private View hangupButtonView;

  private View answerButtonView;

  @UiThread
  public VideoCallActivity_ViewBinding(final VideoCallActivity target, View source) {
    this.target = target;

    View view;
    target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", Toolbar.class);
    target.oppositeSurface = Utils.findRequiredViewAsType(source, R.id.opposite_surface, "field 'oppositeSurface'", EMCallSurfaceView.class);
    // Finding and casting are split for click targets so the untyped View can be kept and given a
    // listener. The description names both the field and the method, so a missing-id failure
    // mentions both.
    view = Utils.findRequiredView(source, R.id.local_surface, "field 'localSurface' and method 'onViewClicked'");
    target.localSurface = Utils.castView(view, R.id.local_surface, "field 'localSurface'", EMCallSurfaceView.class);
    localSurfaceView = view;
    // The debouncing listener drops a click that arrives while a previous click is still being
    // handled, so a quick double tap on the surface calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The same handler serves all four click targets, so onViewClicked must tell them apart by
        // v's id.
        target.onViewClicked(v);
      }
    });
    target.cbSwitchCamera = Utils.findRequiredViewAsType(source, R.id.cb_switch_camera, "field 'cbSwitchCamera'", CheckBox.class);
    target.cbCameraClose = Utils.findRequiredViewAsType(source, R.id.cb_camera_close, "field 'cbCameraClose'", CheckBox.class);
    // Field and id names are spelled exactly as they appear in the activity and layout. Renaming
    // either side breaks the lookup or the assignment.
    target.tvNetwrokStatus = Utils.findRequiredViewAsType(source, R.id.tv_netwrok_status, "field 'tvNetwrokStatus'", TextView.class);
    target.tvCallState = Utils.findRequiredViewAsType(source, R.id.tv_call_state, "field 'tvCallState'", TextView.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    target.cbNowheat = Utils.findRequiredViewAsType(source, R.id.cb_nowheat, "field 'cbNowheat'", CheckBox.class);
    target.cbMute = Utils.findRequiredViewAsType(source, R.id.cb_mute, "field 'cbMute'", CheckBox.class);
    target.cbHandsFree = Utils.findRequiredViewAsType(source, R.id.cb_hands_free, "field 'cbHandsFree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ibtn_beauty, "field 'ibtnBeauty' and method 'onViewClicked'");
    target.ibtnBeauty = Utils.castView(view, R.id.ibtn_beauty, "field 'ibtnBeauty'", ImageButton.class);
    beautyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottomContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_container, "field 'llBottomContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_hangup, "field 'ibtnHangup' and method 'onViewClicked'");
    target.ibtnHangup = Utils.castView(view, R.id.ibtn_hangup, "field 'ibtnHangup'", ImageButton.class);
    hangupButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_answer, "field 'ibtnAnswer' and method 'onViewClicked'");
    target.ibtnAnswer = Utils.castView(view, R.id.ibtn_answer, "field 'ibtnAnswer'", ImageButton.class);
    answerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.fuBeautyView = Utils.findRequiredViewAsType(source, R.id.fu_beauty_view, "field 'fuBeautyView'", BeautyControlView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCallActivity target = this.target;
    // A repeated unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the activity's fields are nulled, so the binding no longer references the
    // activity.
    this.target = null;

    // Nulling every bound field lets the views be collected even if the activity object outlives
    // its layout.
    target.publicToolbar = null;
    target.oppositeSurface = null;
    target.localSurface = null;
    target.cbSwitchCamera = null;
    target.cbCameraClose = null;
    target.tvNetwrokStatus = null;
    target.tvCallState = null;
    target.chronometer = null;
    target.cbNowheat = null;
    target.cbMute = null;
    target.cbHandsFree = null;
    target.ibtnBeauty = null;
    target.llBottomContainer = null;
    target.ibtnHangup = null;
    target.ibtnAnswer = null;
    target.llUserInfo = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.fuBeautyView = null;

    // Each anonymous listener captures the activity. Removing it keeps a view that is still
    // referenced elsewhere from holding the activity, and stops clicks from reaching an activity
    // whose fields are now null.
    localSurfaceView.setOnClickListener(null);
    localSurfaceView = null;
    beautyButtonView.setOnClickListener(null);
    beautyButtonView = null;
    hangupButtonView.setOnClickListener(null);
    hangupButtonView = null;
    answerButtonView.setOnClickListener(null);
    answerButtonView = null;
  }
}

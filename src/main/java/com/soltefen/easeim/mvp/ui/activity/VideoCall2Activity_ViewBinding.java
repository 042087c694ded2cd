/*
 * Wires a VideoCall2Activity to the views under a given root: each field is filled by looking up
 * its id, and clicks on six of the views are forwarded to the activity's single onViewClicked
 * handler. The constructor does all lookups and listener wiring in one pass, keeping the six
 * clickable views in its own fields. unbind later clears the activity's fields and detaches those
 * listeners. The binding is meant to be built once and unbound once; a second unbind throws.
 */
package com.soltefen.easeim.mvp.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.easeim.R;

import me.jessyan.armscomponent.commonres.view.TextSeekBar;

public class VideoCall2Activity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which also marks the binding as cleared.
   */
  private VideoCall2Activity target;

  /**
   * This and the next five fields hold the views that got click listeners, so unbind can detach
   * them without repeating the id lookups.
   */
  private View localContainerView;

  private View remoteContainerView;

  private View hangupView;

  private View answerView;

  private View beautyView;

  private View beautySettingView;

  /**
   * The source view is searched for every id; any id missing from it makes the lookup fail, so the
   * constructor never completes with some fields left unset.
   */
  @UiThread
  public VideoCall2Activity_ViewBinding(final VideoCall2Activity target, View source) {
    this.target = target;

    target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", Toolbar.class);
    // One local variable is reused for each clickable view: it is looked up untyped, then cast for
    // the field, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.local_video_view_container, "field 'mLocalContainer' and method 'onViewClicked'");
    // The cast is separate from the lookup because the same untyped view is also stored and given
    // a listener; a view of the wrong class fails here with the field name in the message.
    target.mLocalContainer = Utils.castView(view, R.id.local_video_view_container, "field 'mLocalContainer'", FrameLayout.class);
    localContainerView = view;
    // Every clickable view gets its own listener instance, but all call the same onViewClicked,
    // which must tell them apart by the clicked view's id. The debouncing base class drops a
    // repeat click that arrives before the previous one's reset has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.remote_video_view_container, "field 'mRemoteContainer' and method 'onViewClicked'");
    target.mRemoteContainer = Utils.castView(view, R.id.remote_video_view_container, "field 'mRemoteContainer'", FrameLayout.class);
    remoteContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cbSwitchCamera = Utils.findRequiredViewAsType(source, R.id.cb_switch_camera, "field 'cbSwitchCamera'", CheckBox.class);
    target.cbCameraClose = Utils.findRequiredViewAsType(source, R.id.cb_camera_close, "field 'cbCameraClose'", CheckBox.class);
    target.tvNetwrokStatus = Utils.findRequiredViewAsType(source, R.id.tv_netwrok_status, "field 'tvNetwrokStatus'", TextView.class);
    target.tvCallState = Utils.findRequiredViewAsType(source, R.id.tv_call_state, "field 'tvCallState'", TextView.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    target.cbNowheat = Utils.findRequiredViewAsType(source, R.id.cb_nowheat, "field 'cbNowheat'", CheckBox.class);
    target.cbMute = Utils.findRequiredViewAsType(source, R.id.cb_mute, "field 'cbMute'", CheckBox.class);
    target.cbHandsFree = Utils.findRequiredViewAsType(source, R.id.cb_hands_free, "field 'cbHandsFree'", CheckBox.class);
    target.llBottomContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_container, "field 'llBottomContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_hangup, "field 'ibtnHangup' and method 'onViewClicked'");
    target.ibtnHangup = Utils.castView(view, R.id.ibtn_hangup, "field 'ibtnHangup'", ImageButton.class);
    hangupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_answer, "field 'ibtnAnswer' and method 'onViewClicked'");
    target.ibtnAnswer = Utils.castView(view, R.id.ibtn_answer, "field 'ibtnAnswer'", ImageButton.class);
    answerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_beauty, "field 'ibtnBeauty' and method 'onViewClicked'");
    target.ibtnBeauty = Utils.castView(view, R.id.ibtn_beauty, "field 'ibtnBeauty'", ImageButton.class);
    beautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The three TextSeekBar fields are bound only and get no listener here; any change handling
    // has to be attached elsewhere.
    target.seekLightening = Utils.findRequiredViewAsType(source, R.id.seek_lightening, "field 'seekLightening'", TextSeekBar.class);
    target.seekSmoothness = Utils.findRequiredViewAsType(source, R.id.seek_smoothness, "field 'seekSmoothness'", TextSeekBar.class);
    target.seekRedness = Utils.findRequiredViewAsType(source, R.id.seek_redness, "field 'seekRedness'", TextSeekBar.class);
    // The beauty settings panel itself is clickable, so taps on its background reach onViewClicked
    // with this view.
    view = Utils.findRequiredView(source, R.id.view_beauty_setting, "field 'viewBeautySetting' and method 'onViewClicked'");
    target.viewBeautySetting = Utils.castView(view, R.id.view_beauty_setting, "field 'viewBeautySetting'", RelativeLayout.class);
    beautySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Subclasses overriding unbind must call this version, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoCall2Activity target = this.target;
    // A null target means unbind already ran, so a second call fails rather than touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the binding counts as unbound even if a later
    // step throws.
    this.target = null;

    // Nulling the activity's fields lets the view tree be released while the activity object lives
    // on; any use of these fields after unbind will hit null.
    target.publicToolbar = null;
    target.mLocalContainer = null;
    target.mRemoteContainer = null;
    target.cbSwitchCamera = null;
    target.cbCameraClose = null;
    target.tvNetwrokStatus = null;
    target.tvCallState = null;
    target.chronometer = null;
    target.cbNowheat = null;
    target.cbMute = null;
    target.cbHandsFree = null;
    target.llBottomContainer = null;
    target.ibtnHangup = null;
    target.ibtnAnswer = null;
    target.llUserInfo = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.ibtnBeauty = null;
    target.seekLightening = null;
    target.seekSmoothness = null;
    target.seekRedness = null;
    target.viewBeautySetting = null;

    // Removing each listener drops the view's hold on the anonymous listener, which in turn holds
    // the activity; these views are never null here because the constructor always sets them.
    localContainerView.setOnClickListener(null);
    localContainerView = null;
    remoteContainerView.setOnClickListener(null);
    remoteContainerView = null;
    hangupView.setOnClickListener(null);
    hangupView = null;
    answerView.setOnClickListener(null);
    answerView = null;
    beautyView.setOnClickListener(null);
    beautyView = null;
    beautySettingView.setOnClickListener(null);
    beautySettingView = null;
  }
}

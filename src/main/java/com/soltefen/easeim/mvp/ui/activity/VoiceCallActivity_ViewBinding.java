/*
 * Connects a VoiceCallActivity to its inflated layout. The constructor looks up each required view
 * in source by id, checks its type and stores it in the activity's fields. It also gives the
 * hang-up and answer buttons debounced click listeners that both call the activity's
 * onViewClicked. unbind undoes this by nulling those fields and detaching both listeners; it must
 * follow the constructor and may run only once, because a second call throws.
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

import com.soltefen.easeim.R;

public class VoiceCallActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private VoiceCallActivity target;

  /**
   * Kept so unbind can still detach the hang-up listener after the activity's field has been
   * nulled.
   */
  private View hangupView;

  private View answerView;

  @UiThread
  public VoiceCallActivity_ViewBinding(final VoiceCallActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is absent from source or the view has a
    // different type, so the layout must contain all of these views.
    target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", Toolbar.class);
    target.tvCallState = Utils.findRequiredViewAsType(source, R.id.tv_call_state, "field 'tvCallState'", TextView.class);
    target.tvNetwrokStatus = Utils.findRequiredViewAsType(source, R.id.tv_netwrok_status, "field 'tvNetwrokStatus'", TextView.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    target.cbNowheat = Utils.findRequiredViewAsType(source, R.id.cb_nowheat, "field 'cbNowheat'", CheckBox.class);
    target.cbMute = Utils.findRequiredViewAsType(source, R.id.cb_mute, "field 'cbMute'", CheckBox.class);
    target.cbHandsFree = Utils.findRequiredViewAsType(source, R.id.cb_hands_free, "field 'cbHandsFree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ibtn_hangup, "field 'ibtnHangup' and method 'onViewClicked'");
    target.ibtnHangup = Utils.castView(view, R.id.ibtn_hangup, "field 'ibtnHangup'", ImageButton.class);
    hangupView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a rapid double
    // tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons call the same handler, which must tell them apart by the id of v.
        target.onViewClicked(v);
      }
    });
    target.llComingCall = Utils.findRequiredViewAsType(source, R.id.ll_coming_call, "field 'llComingCall'", LinearLayout.class);
    target.llBottomContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_container, "field 'llBottomContainer'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_answer, "field 'ibtnAnswer' and method 'onViewClicked'");
    target.ibtnAnswer = Utils.castView(view, R.id.ibtn_answer, "field 'ibtnAnswer'", ImageButton.class);
    answerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second call fail the check above.
    this.target = null;

    target.publicToolbar = null;
    target.tvCallState = null;
    target.tvNetwrokStatus = null;
    target.chronometer = null;
    target.cbNowheat = null;
    target.cbMute = null;
    target.cbHandsFree = null;
    target.ibtnHangup = null;
    target.llComingCall = null;
    target.llBottomContainer = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.ibtnAnswer = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    hangupView.setOnClickListener(null);
    hangupView = null;
    answerView.setOnClickListener(null);
    answerView = null;
  }
}

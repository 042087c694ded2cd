/*
 * Connects EditMemberInfoActivity's layout to its fields and its click handler. The constructor
 * looks up each required view in source and assigns the eleven annotated view fields on target. It
 * gives twelve views a DebouncingOnClickListener, and each listener forwards the clicked view to
 * onViewClicked. Each clickable view is also kept in a field of this class so that unbind can
 * detach its listener later. unbind may run only once; it clears the target's view fields and
 * removes every listener.
 */
package com.soltefen.user.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.user.R;

public class EditMemberInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private EditMemberInfoActivity target;

  /**
   * Each clickable view gets a field here, kept so that unbind can remove its listener.
   */
  private View viewAvatar;

  private View viewContactType;

  private View viewComplete;

  private View viewNickname;

  private View viewCity;

  private View viewHeight;

  private View viewWeight;

  private View viewAge;

  private View viewAppearance;

  private View viewAppointmentMethod;

  private View viewMaritalStatus;

  private View viewSignature;

  @UiThread
  public EditMemberInfoActivity_ViewBinding(final EditMemberInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error built from the description text if the layout lacks the
    // id. The same View is then cast for the field and used for the listener.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    viewAvatar = view;
    // The debouncing listener ignores further clicks until a reset posted after the first click
    // has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only TextViews are looked up with a type check and get no listener.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvAppearance = Utils.findRequiredViewAsType(source, R.id.tv_appearance, "field 'tvAppearance'", TextView.class);
    target.tvAppointmentMethod = Utils.findRequiredViewAsType(source, R.id.tv_appointment_method, "field 'tvAppointmentMethod'", TextView.class);
    target.tvMaritalStatus = Utils.findRequiredViewAsType(source, R.id.tv_marital_status, "field 'tvMaritalStatus'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    // ll_contactType is both a field and a click target, so it is cast and wired in the same way
    // as the avatar.
    view = Utils.findRequiredView(source, R.id.ll_contactType, "field 'mLlContactType' and method 'onViewClicked'");
    target.mLlContactType = Utils.castView(view, R.id.ll_contactType, "field 'mLlContactType'", LinearLayout.class);
    viewContactType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rows from here on are bound only for clicks: their views are not stored on target, only
    // in this class for unbind.
    view = Utils.findRequiredView(source, R.id.public_rl_complete, "method 'onViewClicked'");
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'onViewClicked'");
    viewNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onViewClicked'");
    viewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_height, "method 'onViewClicked'");
    viewHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weight, "method 'onViewClicked'");
    viewWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_age, "method 'onViewClicked'");
    viewAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_appearance, "method 'onViewClicked'");
    viewAppearance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_appointment_method, "method 'onViewClicked'");
    viewAppointmentMethod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_marital_status, "method 'onViewClicked'");
    viewMaritalStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_signature, "method 'onViewClicked'");
    viewSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local and nulling the field first makes a second unbind throw instead
    // of repeating the work.
    EditMemberInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor set, so the activity no longer references the
    // layout's views.
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvCity = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvAge = null;
    target.tvAppearance = null;
    target.tvAppointmentMethod = null;
    target.tvMaritalStatus = null;
    target.tvSignature = null;
    target.mLlContactType = null;

    // Each listener is removed before its field is dropped, so later clicks no longer call
    // onViewClicked on a target whose view fields are now null.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewContactType.setOnClickListener(null);
    viewContactType = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewCity.setOnClickListener(null);
    viewCity = null;
    viewHeight.setOnClickListener(null);
    viewHeight = null;
    viewWeight.setOnClickListener(null);
    viewWeight = null;
    viewAge.setOnClickListener(null);
    viewAge = null;
    viewAppearance.setOnClickListener(null);
    viewAppearance = null;
    viewAppointmentMethod.setOnClickListener(null);
    viewAppointmentMethod = null;
    viewMaritalStatus.setOnClickListener(null);
    viewMaritalStatus = null;
    viewSignature.setOnClickListener(null);
    viewSignature = null;
  }
}

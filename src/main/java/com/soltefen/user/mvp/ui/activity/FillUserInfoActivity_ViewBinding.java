/*
 * Connects FillUserInfoActivity to its layout: it looks up each required view in the source view,
 * casts it, and stores it in the activity's fields. Five views (birthday, area, appearance,
 * appointment method and the complete button) get a debouncing click listener that forwards to
 * onViewClicked, which then branches on the clicked view's id. unbind reverses all of this and may
 * run only once.
 */
package com.soltefen.user.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.user.R;

public class FillUserInfoActivity_ViewBinding implements Unbinder {
  private FillUserInfoActivity target;

  /**
   * References kept only so unbind can detach the click listeners; the complete button has no
   * activity field, so this is its only reference.
   */
  private View viewBirthday;

  private View viewArea;

  private View viewAppearance;

  private View viewAppointmentMethod;

  private View viewComplete;

  @UiThread
  public FillUserInfoActivity_ViewBinding(final FillUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a descriptive error if the id is missing or the view has a different
    // type, so layout changes show up at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    viewBirthday = view;
    // DebouncingOnClickListener swallows repeated clicks that arrive before the current one
    // finishes, which limits duplicate picker dialogs or submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    viewArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appearance, "field 'tvAppearance' and method 'onViewClicked'");
    target.tvAppearance = Utils.castView(view, R.id.tv_appearance, "field 'tvAppearance'", TextView.class);
    viewAppearance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appointment_method, "field 'tvAppointmentMethod' and method 'onViewClicked'");
    target.tvAppointmentMethod = Utils.castView(view, R.id.tv_appointment_method, "field 'tvAppointmentMethod'", TextView.class);
    viewAppointmentMethod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rbtnGirl = Utils.findRequiredViewAsType(source, R.id.rbtn_girl, "field 'rbtnGirl'", RadioButton.class);
    target.rbtnBoy = Utils.findRequiredViewAsType(source, R.id.rbtn_boy, "field 'rbtnBoy'", RadioButton.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    // The complete button is looked up only for its click handler; it is not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    viewComplete = view;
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
    FillUserInfoActivity target = this.target;
    // target doubles as the "still bound" flag, so a second unbind throws instead of silently
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etNickname = null;
    target.tvBirthday = null;
    target.tvArea = null;
    target.tvAppearance = null;
    target.tvAppointmentMethod = null;
    target.rbtnGirl = null;
    target.rbtnBoy = null;
    target.rgSex = null;

    // Listeners are cleared before the references are dropped, so the views stop holding callbacks
    // into the activity.
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewArea.setOnClickListener(null);
    viewArea = null;
    viewAppearance.setOnClickListener(null);
    viewAppearance = null;
    viewAppointmentMethod.setOnClickListener(null);
    viewAppointmentMethod = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
  }
}

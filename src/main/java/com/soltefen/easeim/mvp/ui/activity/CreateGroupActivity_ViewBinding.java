/*
 * Binds CreateGroupActivity's views for ButterKnife. The constructor looks up each required view
 * in source, assigns it to the matching activity field and wires both create buttons to
 * onViewClicked. The buttons have no activity fields, so only the binding holds them, which lets
 * unbind detach their listeners after it clears the activity's fields. unbind also drops the
 * target, so a second call throws.
 */
package com.soltefen.easeim.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.easeim.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CreateGroupActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; the null check there depends on this field.
   */
  private CreateGroupActivity target;

  private View btnCreateGroup1View;

  private View btnCreateGroup2View;

  @UiThread
  public CreateGroupActivity_ViewBinding(CreateGroupActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted text names the field in the message.
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
    target.etGroupNumber = Utils.findRequiredViewAsType(source, R.id.et_group_number, "field 'etGroupNumber'", EditText.class);
    target.tvLifeTime = Utils.findRequiredViewAsType(source, R.id.tv_life_time, "field 'tvLifeTime'", TextView.class);
    target.rbtnSexAll = Utils.findRequiredViewAsType(source, R.id.rbtn_sex_all, "field 'rbtnSexAll'", RadioButton.class);
    target.rbtnBoy = Utils.findRequiredViewAsType(source, R.id.rbtn_boy, "field 'rbtnBoy'", RadioButton.class);
    target.rbtnGirl = Utils.findRequiredViewAsType(source, R.id.rbtn_girl, "field 'rbtnGirl'", RadioButton.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.rvLessthanAge = Utils.findRequiredViewAsType(source, R.id.rv_lessthan_age, "field 'rvLessthanAge'", RecyclerView.class);
    target.tflAppointmentMethod = Utils.findRequiredViewAsType(source, R.id.tfl_appointment_method, "field 'tflAppointmentMethod'", TagFlowLayout.class);
    // Only the method is named in the description because this button is bound for its click
    // alone.
    view = Utils.findRequiredView(source, R.id.btn_create_group1, "method 'onViewClicked'");
    btnCreateGroup1View = view;
    // The debouncing listener ignores clicks that arrive before the main thread has run again
    // after the previous one, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The second button shares the same handler, so either button submits the form.
    view = Utils.findRequiredView(source, R.id.btn_create_group2, "method 'onViewClicked'");
    btnCreateGroup2View = view;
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
    CreateGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etGroupName = null;
    target.etGroupNumber = null;
    target.tvLifeTime = null;
    target.rbtnSexAll = null;
    target.rbtnBoy = null;
    target.rbtnGirl = null;
    target.rgSex = null;
    target.rvLessthanAge = null;
    target.tflAppointmentMethod = null;

    // Removing the listeners stops these buttons from calling into the released activity.
    btnCreateGroup1View.setOnClickListener(null);
    btnCreateGroup1View = null;
    btnCreateGroup2View.setOnClickListener(null);
    btnCreateGroup2View = null;
  }
}

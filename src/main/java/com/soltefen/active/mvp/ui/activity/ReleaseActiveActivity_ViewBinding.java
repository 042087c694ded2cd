/*
 * Links a ReleaseActiveActivity to the views of its inflated layout, and unbind later undoes that
 * link. The constructor finds each required view by id inside the source view, casts it to the
 * field's type and stores it on the activity. Five clickable views also get debounced listeners
 * that all forward to the activity's single onViewClicked, so that method has to tell them apart
 * by view id. The clickable views are kept in this object so unbind can detach their listeners,
 * and unbind may run only once after construction.
 */
package com.soltefen.active.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.active.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ReleaseActiveActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ReleaseActiveActivity target;

  /**
   * Click-bound views are held here only so that unbind can remove their listeners. Views that are
   * bound only to fields are not kept.
   */
  private View viewActiveTime;

  private View viewPaymentMethod;

  private View viewAddress;

  private View viewSubmit;

  private View viewComplete;

  @UiThread
  public ReleaseActiveActivity_ViewBinding(final ReleaseActiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has the wrong
    // type. A layout missing any bound view therefore fails here, not on first use.
    target.tvActiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_active_title, "field 'tvActiveTitle'", EditText.class);
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // then reused for the listener. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_active_time, "field 'tvActiveTime' and method 'onViewClicked'");
    target.tvActiveTime = Utils.castView(view, R.id.tv_active_time, "field 'tvActiveTime'", TextView.class);
    viewActiveTime = view;
    // The debouncing listener ignores further taps until the current click has been handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payment_method, "field 'tvPaymentMethod' and method 'onViewClicked'");
    target.tvPaymentMethod = Utils.castView(view, R.id.tv_payment_method, "field 'tvPaymentMethod'", TextView.class);
    viewPaymentMethod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etDeposit = Utils.findRequiredViewAsType(source, R.id.et_deposit, "field 'etDeposit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etActiveContent = Utils.findRequiredViewAsType(source, R.id.et_active_content, "field 'etActiveContent'", EditText.class);
    target.tflAppointmentMethod = Utils.findRequiredViewAsType(source, R.id.tfl_appointment_method, "field 'tflAppointmentMethod'", TagFlowLayout.class);
    target.rvActiveMedia = Utils.findRequiredViewAsType(source, R.id.rv_active_media, "field 'rvActiveMedia'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_complete is bound only for its click, so the activity has no field for it and unbind
    // clears only its listener.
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
    ReleaseActiveActivity target = this.target;
    // A second unbind throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding view references after unbinding.
    target.tvActiveTitle = null;
    target.tvActiveTime = null;
    target.tvPaymentMethod = null;
    target.etDeposit = null;
    target.tvAddress = null;
    target.etActiveContent = null;
    target.tflAppointmentMethod = null;
    target.rvActiveMedia = null;
    target.btnSubmit = null;

    // Each anonymous listener holds the activity, so its listener is removed before the view
    // reference is dropped. Otherwise the view would keep the activity reachable.
    viewActiveTime.setOnClickListener(null);
    viewActiveTime = null;
    viewPaymentMethod.setOnClickListener(null);
    viewPaymentMethod = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
  }
}

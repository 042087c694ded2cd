/*
 * Links PersonalInfoFragment's annotated fields and click handler to views in its inflated layout,
 * then releases them later. The constructor looks up each required view by id and stores it in the
 * fragment. For the lock icon and the more-gift text it adds debouncing click listeners that
 * forward to onViewClicked, and keeps both views so unbind can detach them. unbind clears target
 * first, so a second call throws IllegalStateException instead of clearing again.
 */
package com.soltefen.user.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.user.R;

public class PersonalInfoFragment_ViewBinding implements Unbinder {
  private PersonalInfoFragment target;

  /**
   * Kept only so unbind can remove the listener from the lock icon.
   */
  private View lockContactView;

  /**
   * Kept only so unbind can remove the listener from the more-gift text, which has no field in the
   * fragment.
   */
  private View moreGiftView;

  @UiThread
  public PersonalInfoFragment_ViewBinding(final PersonalInfoFragment target, View source) {
    this.target = target;

    View view;
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvMaritalStatus = Utils.findRequiredViewAsType(source, R.id.tv_marital_status, "field 'tvMaritalStatus'", TextView.class);
    target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
    target.tvAppointmentMethod = Utils.findRequiredViewAsType(source, R.id.tv_appointment_method, "field 'tvAppointmentMethod'", TextView.class);
    target.tvAppearance = Utils.findRequiredViewAsType(source, R.id.tv_appearance, "field 'tvAppearance'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.llContactUs = Utils.findRequiredViewAsType(source, R.id.ll_contact_us, "field 'llContactUs'", LinearLayout.class);
    target.rvContactUs = Utils.findRequiredViewAsType(source, R.id.rv_contact_us, "field 'rvContactUs'", RecyclerView.class);
    // The lock icon serves both a field and the click method, so it is looked up once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_lock_contact_us, "field 'ivLockContactUs' and method 'onViewClicked'");
    target.ivLockContactUs = Utils.castView(view, R.id.iv_lock_contact_us, "field 'ivLockContactUs'", ImageView.class);
    lockContactView = view;
    // A debouncing listener drops a repeated click that comes right after the first, so a double
    // tap opens one payment dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGiftTitle = Utils.findRequiredViewAsType(source, R.id.tv_gift_title, "field 'tvGiftTitle'", TextView.class);
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
    // Looked up only to attach the click handler; the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_more_gift, "method 'onViewClicked'");
    moreGiftView = view;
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
    PersonalInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeight = null;
    target.tvArea = null;
    target.tvWeight = null;
    target.tvMaritalStatus = null;
    target.tvConstellation = null;
    target.tvAppointmentMethod = null;
    target.tvAppearance = null;
    target.tvSignature = null;
    target.llContactUs = null;
    target.rvContactUs = null;
    target.ivLockContactUs = null;
    target.tvGiftTitle = null;
    target.rvGift = null;

    // Detaching the listeners stops the released views from calling back into the fragment after
    // unbinding.
    lockContactView.setOnClickListener(null);
    lockContactView = null;
    moreGiftView.setOnClickListener(null);
    moreGiftView = null;
  }
}

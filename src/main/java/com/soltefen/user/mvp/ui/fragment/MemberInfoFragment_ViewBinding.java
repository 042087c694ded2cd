/*
 * Connects MemberInfoFragment's annotated fields and its click handler to the views of an inflated
 * layout. The constructor looks up each id in the source view and fails with an exception naming
 * the field if a required view is missing. It also gives the lock icon and the more-gifts text a
 * debouncing listener that forwards to onViewClicked. unbind reverses this by clearing the
 * fragment's fields and both listeners, and it can succeed only once per binding.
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

public class MemberInfoFragment_ViewBinding implements Unbinder {
  private MemberInfoFragment target;

  /**
   * Kept only so unbind can detach the lock icon's click listener; viewMoreGift below plays the
   * same part for the more-gifts text.
   */
  private View viewLockContactUs;

  private View viewMoreGift;

  @UiThread
  public MemberInfoFragment_ViewBinding(final MemberInfoFragment target, View source) {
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
    // The lock icon is both a field and a click target. It is found once as a plain View, then
    // cast to ImageView for the field, and the same View receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_lock_contact_us, "field 'ivLockContactUs' and method 'onViewClicked'");
    target.ivLockContactUs = Utils.castView(view, R.id.iv_lock_contact_us, "field 'ivLockContactUs'", ImageView.class);
    viewLockContactUs = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGiftTitle = Utils.findRequiredViewAsType(source, R.id.tv_gift_title, "field 'tvGiftTitle'", TextView.class);
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
    // The more-gifts text is looked up only for its click handler; the fragment has no field for
    // it.
    view = Utils.findRequiredView(source, R.id.tv_more_gift, "method 'onViewClicked'");
    viewMoreGift = view;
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
    MemberInfoFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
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

    // Clearing the listeners stops the detached views from calling back into the fragment after
    // unbinding.
    viewLockContactUs.setOnClickListener(null);
    viewLockContactUs = null;
    viewMoreGift.setOnClickListener(null);
    viewMoreGift = null;
  }
}

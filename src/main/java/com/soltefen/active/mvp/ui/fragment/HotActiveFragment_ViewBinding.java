/*
 * Connects a HotActiveFragment to its inflated layout. The constructor finds three clickable
 * TextViews and a FrameLayout by id, stores them in the fragment's fields, and sends clicks on all
 * three text views to the fragment's single onViewClicked handler. It also loads the
 * payment-method string array from resources. The three View fields keep references to the clicked
 * views so unbind can detach their listeners. unbind may be called once after construction; a
 * second call throws.
 */
package com.soltefen.active.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.active.R;

public class HotActiveFragment_ViewBinding implements Unbinder {
  private HotActiveFragment target;

  /**
   * Kept only so unbind can clear the click listener set on this view.
   */
  private View viewSelectTheme;

  private View viewSelectPaymentMethod;

  private View viewSelectAll;

  @UiThread
  public HotActiveFragment_ViewBinding(final HotActiveFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_select_theme, "field 'tvSelectTheme' and method 'onViewClicked'");
    target.tvSelectTheme = Utils.castView(view, R.id.tv_select_theme, "field 'tvSelectTheme'", TextView.class);
    viewSelectTheme = view;
    // Debouncing drops a click that arrives right after another one, so a quick double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The fragment gets the clicked view itself, and all three views call this same handler.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_payment_method, "field 'tvSelectPaymentMethod' and method 'onViewClicked'");
    target.tvSelectPaymentMethod = Utils.castView(view, R.id.tv_select_payment_method, "field 'tvSelectPaymentMethod'", TextView.class);
    viewSelectPaymentMethod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // The payment-method labels come from resources through the source view's context, not from a
    // view lookup.
    target.mPaymentMethods = source.getContext().getResources().getStringArray(R.array.find_payment_methods);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotActiveFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.tvSelectTheme = null;
    target.tvSelectPaymentMethod = null;
    target.tvSelectAll = null;
    target.flContent = null;

    // Removing the listeners drops the views' hold on the anonymous listeners, which capture the
    // fragment.
    viewSelectTheme.setOnClickListener(null);
    viewSelectTheme = null;
    viewSelectPaymentMethod.setOnClickListener(null);
    viewSelectPaymentMethod = null;
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
  }
}

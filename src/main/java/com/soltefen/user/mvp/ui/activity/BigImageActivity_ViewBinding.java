/*
 * Connects BigImageActivity to its layout. The image view is stored in mIvBigImage, and both the
 * image and its container send clicks to onViewClick. unbind clears the field and both listeners,
 * and it throws if called a second time.
 */
package com.soltefen.user.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.user.R;

public class BigImageActivity_ViewBinding implements Unbinder {
  private BigImageActivity target;

  private View viewBigImage;

  private View viewBigImageLayout;

  @UiThread
  public BigImageActivity_ViewBinding(final BigImageActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if iv_bigImage is absent, so a missing view fails at bind time rather than
    // at first use.
    view = Utils.findRequiredView(source, R.id.iv_bigImage, "field 'mIvBigImage' and method 'onViewClick'");
    target.mIvBigImage = Utils.castView(view, R.id.iv_bigImage, "field 'mIvBigImage'", ImageView.class);
    viewBigImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The container has no field in the activity; it is looked up only to attach the click
    // listener, and viewBigImageLayout keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.ll_bigImage, "method 'onViewClick'");
    viewBigImageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BigImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of clearing views twice.
    this.target = null;

    target.mIvBigImage = null;

    viewBigImage.setOnClickListener(null);
    viewBigImage = null;
    viewBigImageLayout.setOnClickListener(null);
    viewBigImageLayout = null;
  }
}

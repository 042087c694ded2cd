/*
 * Looks up the QR code image by id and stores it in the activity's ivQrCode, and unbind sets it
 * back to null. The lookup throws if the id is missing or is not an ImageView. A second unbind
 * throws.
 */
package com.soltefen.user.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import com.soltefen.news.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareQRCodeActivity_ViewBinding implements Unbinder {
  private ShareQRCodeActivity target;

  @UiThread
  public ShareQRCodeActivity_ViewBinding(final ShareQRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareQRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrCode = null;
  }
}

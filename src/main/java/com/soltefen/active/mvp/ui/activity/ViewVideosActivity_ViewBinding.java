/*
 * Links a ViewVideosActivity to the profile views, refresh layout and list in its layout, and
 * unbind later undoes that link. The constructor finds each required view by id and stores it on
 * the activity. It then gives the call and copy views debounced listeners that both forward to
 * onViewClicked. Those two views are kept here so unbind can remove their listeners, and unbind
 * may run only once.
 */
package com.soltefen.active.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.active.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ViewVideosActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value here means the bindings are already gone.
   */
  private ViewVideosActivity target;

  private View viewCallPhoneNumber;

  private View viewCopyWechatNumber;

  @UiThread
  public ViewVideosActivity_ViewBinding(final ViewVideosActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has the wrong type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvWechatNumber = Utils.findRequiredViewAsType(source, R.id.tv_wechat_number, "field 'tvWechatNumber'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // These two views have no activity field. They are bound only to route taps to onViewClicked,
    // which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_call_phone_number, "method 'onViewClicked'");
    viewCallPhoneNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_wechat_number, "method 'onViewClicked'");
    viewCopyWechatNumber = view;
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
    ViewVideosActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvAge = null;
    target.tvPhoneNumber = null;
    target.tvWechatNumber = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Each listener references the activity, so the listeners are removed before the view
    // references are dropped.
    viewCallPhoneNumber.setOnClickListener(null);
    viewCallPhoneNumber = null;
    viewCopyWechatNumber.setOnClickListener(null);
    viewCopyWechatNumber = null;
  }
}

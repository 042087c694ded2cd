/*
 * Binds the album activity's list, edit header, delete button and refresh layout into its fields.
 * It also sends taps on three views, cancel, delete and complete, to a single onViewClicked that
 * receives the tapped view. The delete button is bound both as a field and for its click, while
 * cancel and complete are bound only for clicks. view0, view1 and view2 keep the three listener
 * views so unbind can detach each one.
 */
package com.soltefen.user.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soltefen.user.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyAlbumActivity_ViewBinding implements Unbinder {
  private MyAlbumActivity target;

  private View view0;

  private View view1;

  private View view2;

  @UiThread
  public MyAlbumActivity_ViewBinding(final MyAlbumActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlEditHeader = Utils.findRequiredViewAsType(source, R.id.rl_edit_header, "field 'rlEditHeader'", RelativeLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // view0 is cancel, view1 delete and view2 complete; unbind detaches them in that order.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, so onViewClicked has to branch on the passed
        // view.
        target.onViewClicked(p0);
      }
    });
    // Looking up btn_delete again returns the same view already stored in btnDelete.
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    view2 = view;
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
    MyAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After target is nulled, a second unbind throws at the check above.
    this.target = null;

    target.recyclerView = null;
    target.rlEditHeader = null;
    target.btnDelete = null;
    target.refreshLayout = null;

    // Each listener captures target; removing them all ends every reference from the views back to
    // the activity.
    view0.setOnClickListener(null);
    view0 = null;

    view1.setOnClickListener(null);
    view1 = null;

    view2.setOnClickListener(null);
    view2 = null;
  }
}

/*
 * Fills the report screen's radio group, picture list and text field from the given root view and
 * routes clicks on the report button to onViewClicked. unbind reverses both. The activity has no
 * field for the report button, so the binding keeps the view itself.
 */
package com.soltefen.user.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.user.R;

public class ReportUserActivity_ViewBinding implements Unbinder {
  private ReportUserActivity target;

  /**
   * Kept only so unbind can clear the button's click listener.
   */
  private View reportView;

  @UiThread
  public ReportUserActivity_ViewBinding(final ReportUserActivity target, View source) {
    this.target = target;

    View view;
    target.rgReasons = Utils.findRequiredViewAsType(source, R.id.rg_reasons, "field 'rgReasons'", RadioGroup.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // The description mentions only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_report, "method 'onViewClicked'");
    reportView = view;
    // Clicks go to the no-argument onViewClicked, so the handler does not learn which view was
    // clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportUserActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgReasons = null;
    target.rvPicture = null;
    target.mEtContent = null;

    reportView.setOnClickListener(null);
    reportView = null;
  }
}

/*
 * Binds the report screen's radio group, picture grid and text field into ReportNewsActivity, and
 * sends debounced clicks on the report button to onViewClicked. Each lookup goes through Utils,
 * which fails when a required view is missing. unbind nulls those fields and removes the button's
 * listener; calling it a second time throws IllegalStateException.
 */
package com.soltefen.news.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.news.R;

public class ReportNewsActivity_ViewBinding implements Unbinder {
    private ReportNewsActivity target;

    private View viewBtnReport;

    @UiThread
    public ReportNewsActivity_ViewBinding(final ReportNewsActivity target, View source) {
        this.target = target;

        View view;
        target.rgReasons = Utils.findRequiredViewAsType(source, R.id.rg_reasons, "field 'rgReasons'", RadioGroup.class);
        target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        // The button is not stored on the activity; this binding keeps it only so unbind can
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.btn_report, "method 'onViewClicked'");
        viewBtnReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is dropped because onViewClicked takes no argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportNewsActivity target = this.target;
        // target is nulled right after this check, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgReasons = null;
        target.rvPicture = null;
        target.mEtContent = null;

        viewBtnReport.setOnClickListener(null);
        viewBtnReport = null;
    }
}

/*
 * Binds ReleaseNewsActivity's views from a source view and routes clicks on the address text and
 * the complete button to onViewClicked. The constructor looks up each view by id through Utils,
 * which fails when a required view is absent, and keeps the two clickable views so unbind can
 * detach their listeners. unbind clears the target's view fields and both listeners; it may run
 * only once, and a second call throws IllegalStateException.
 */
package com.soltefen.news.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.news.R;

public class ReleaseNewsActivity_ViewBinding implements Unbinder {
    private ReleaseNewsActivity target;

    private View viewTvAddress;
    private View viewBtnComplete;

    @UiThread
    public ReleaseNewsActivity_ViewBinding(final ReleaseNewsActivity target, View source) {
        this.target = target;

        View view;
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.rvMedia = Utils.findRequiredViewAsType(source, R.id.rv_media, "field 'rvMedia'", RecyclerView.class);
        target.tvContentQty = Utils.findRequiredViewAsType(source, R.id.tv_content_qty, "field 'tvContentQty'", TextView.class);
        // tv_address is both a bound field and a click source, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        viewTvAddress = view;
        // Debounced, so rapid repeat taps do not trigger onViewClicked repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The complete button has no field on the target; it is kept here only so unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
        viewBtnComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReleaseNewsActivity target = this.target;
        // Nulling target first makes a repeated unbind fail on this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;
        target.rvMedia = null;
        target.tvContentQty = null;
        target.tvAddress = null;

        viewTvAddress.setOnClickListener(null);
        viewTvAddress = null;
        viewBtnComplete.setOnClickListener(null);
        viewBtnComplete = null;
    }
}

/*
 * Wires the views and click handlers of AddReceiveAddressActivity from its layout and takes that
 * wiring down on unbind. The constructor looks up each required view by id and assigns it to the
 * activity's fields. It gives the area label, the contact button and the save button a debouncing
 * listener that forwards to onViewClicked. Those three views are kept here so unbind can remove
 * their listeners; unbind works once, and afterwards the activity's view fields are null.
 */
package com.soltefen.user.mvp.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.user.R;

public class AddReceiveAddressActivity_ViewBinding implements Unbinder {
    private AddReceiveAddressActivity target;

    /**
     * Held only so unbind can clear their listeners.
     */
    private View viewArea1;
    private View viewContact;
    private View viewSave;

    @UiThread
    public AddReceiveAddressActivity_ViewBinding(final AddReceiveAddressActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw with the quoted field name if the id is missing or the
        // view has the wrong type.
        target.etReceiverName = Utils.findRequiredViewAsType(source, R.id.et_receiver_name, "field 'etReceiverName'", EditText.class);
        target.etReceiverPhone = Utils.findRequiredViewAsType(source, R.id.et_receiver_phone, "field 'etReceiverPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_area1, "field 'tvArea1' and method 'onViewClicked'");
        target.tvArea1 = Utils.castView(view, R.id.tv_area1, "field 'tvArea1'", TextView.class);
        viewArea1 = view;
        // DebouncingOnClickListener ignores a click that follows another one too closely, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvArea2 = Utils.findRequiredViewAsType(source, R.id.tv_area2, "field 'tvArea2'", TextView.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.cbIsDefault = Utils.findRequiredViewAsType(source, R.id.cb_is_default, "field 'cbIsDefault'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_contcat, "method 'onViewClicked'");
        viewContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        viewSave = view;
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
        AddReceiveAddressActivity target = this.target;
        // A second call throws instead of clearing the bindings twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etReceiverName = null;
        target.etReceiverPhone = null;
        target.tvArea1 = null;
        target.tvArea2 = null;
        target.etAddress = null;
        target.cbIsDefault = null;

        // Removing the listeners stops these views from calling into the activity after unbind.
        viewArea1.setOnClickListener(null);
        viewArea1 = null;
        viewContact.setOnClickListener(null);
        viewContact = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}

/*
 * Renders each ReceiveAddressEntity into an address row: receiver name, phone number, area
 * followed directly by the detail address, and a radio button that marks the default address.
 * Delete, set-default and edit taps go to the host's item-child click listener.
 */
package com.soltefen.user.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.user.R;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.ReceiveAddressEntity;

public class ReceiveAddressAdapter extends BaseQuickAdapter<ReceiveAddressEntity, BaseViewHolder> {
    public ReceiveAddressAdapter(@Nullable List data) {
        super(R.layout.item_receive_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiveAddressEntity item) {
        // Area and detail address are joined with no separator, so area "AB" and detail "12" show
        // as "AB12". A null part appends the text "null".
        StringBuilder sb = new StringBuilder();
        sb.append(item.getArea()).append(item.getDetailAddress());
        helper.setText(R.id.tv_receiver_name, item.getNickName())
                .setText(R.id.tv_phone_number, item.getPhoneNumber())
                .setText(R.id.tv_address, sb)
                .setChecked(R.id.rbtn_is_default, item.getIsDefault() == 1)
                .addOnClickListener(R.id.tv_del)
                .addOnClickListener(R.id.rbtn_is_default)
                .addOnClickListener(R.id.tv_editor);
    }
}

/*
 * Shows each invite code in an item_invite_code row and registers its copy view as a child click,
 * so copy taps reach whatever item-child listener the owner sets, along with the row position.
 */
package com.soltefen.user.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.user.R;
import com.soltefen.user.mvp.model.entity.InviteCode;

import java.util.List;

/**
 * One row per invite code; the copy button is a child click.
 */
public class InviteCodeAdapter extends BaseQuickAdapter<InviteCode, BaseViewHolder> {

    public InviteCodeAdapter(@Nullable List<InviteCode> data) {
        super(R.layout.item_invite_code, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteCode item) {
        // addOnClickListener only marks tv_copy as clickable; the owner's listener decides what a
        // copy tap does.
        helper.setText(R.id.tv_code, item.getCode())
                .addOnClickListener(R.id.tv_copy);
    }
}

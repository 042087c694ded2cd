/*
 * Lists contact methods, showing each entry's title as its type and its value as the account.
 */
package com.soltefen.user.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.user.R;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.ContactUs;

public class MemberContactAdapter extends BaseQuickAdapter<ContactUs, BaseViewHolder> {

    public MemberContactAdapter(@Nullable List<ContactUs> data) {
        super(R.layout.user_item_member_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactUs contact) {
        // The rows are display only, with no child click targets registered.
        helper.setText(R.id.tv_type, contact.getTitle())
                .setText(R.id.tv_account, contact.getValue());
    }
}

/*
 * Lists contact entries with a title and a value, and reports taps on each row's edit icon as item
 * child clicks.
 */
package com.soltefen.user.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.user.R;
import com.soltefen.user.mvp.model.entity.ContactEntity;

import java.util.List;

public class ContactAdapter extends BaseQuickAdapter<ContactEntity, BaseViewHolder> {

    public ContactAdapter(@Nullable List<ContactEntity> data) {
        super(R.layout.user_item_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactEntity contact) {
        helper.setText(R.id.tv_title, contact.getTitle())
                .setText(R.id.tv_content, contact.getValue());
        // The owning screen receives this tap through its item child click listener.
        helper.addOnClickListener(R.id.iv_edit);
    }
}

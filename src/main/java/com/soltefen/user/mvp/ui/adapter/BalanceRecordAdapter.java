/*
 * Lists balance log entries, each showing a title, a time and a money amount with two decimals and
 * a coin suffix.
 */
package com.soltefen.user.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.user.R;
import com.soltefen.user.mvp.model.entity.BalanceLog;

import java.util.List;

public class BalanceRecordAdapter extends BaseQuickAdapter<BalanceLog,BaseViewHolder> {

    public BalanceRecordAdapter(@Nullable List<BalanceLog> data) {
        super(R.layout.item_balance, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceLog log) {
        // For example, a money value of 12.5 is shown as "12.50" followed by the suffix.
        helper.setText(R.id.tv_content,log.getTitle()).setText(R.id.tv_time,log.getTime()).setText(R.id.tv_money,String.format("%.2f金币",log.getMoney()));
    }
}

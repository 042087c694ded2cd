/*
 * Lists recharge amounts. Each row shows the coins the amount buys at the current rate and the
 * price in yuan, and the price is reported as a child click.
 */
package com.soltefen.user.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.user.R;

import java.util.List;

public class CoinRechargeAdapter extends BaseQuickAdapter<Float,BaseViewHolder> {

    /**
     * Defaults to 0 until setRate is called, so the coin column shows 0.00 until then.
     */
    private float rate;

    public CoinRechargeAdapter(@Nullable List<Float> data) {
        super(R.layout.item_recharge_coin, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Float item) {
        // For example, an item of 10 at rate 1.5 shows "15.00" coins and "￥10.00".
        helper.setText(R.id.tv_coin,String.format("%.2f",item*rate)).setText(R.id.tv_money,String.format("￥%.2f",item))
                .addOnClickListener(R.id.tv_money);
    }

    /**
     * Rows already bound keep the old coin value until they are bound again.
     */
    public void setRate(float rate) {
        this.rate = rate;
    }
}

/*
 * Binds gift records into whatever layout id the caller passes in. The icon is always loaded. The
 * name, count, message and time views are each filled only when that layout contains them, so one
 * adapter serves several row layouts.
 */
package com.soltefen.user.mvp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.user.R;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.GiftRecord;

public class GiftRecordListAdapter extends BaseQuickAdapter<GiftRecord,BaseViewHolder> {

    /**
     * Picks the message wording: 0 selects the first phrasing and any other value selects the
     * second. It is 0 by default.
     */
    private int viewType;


    public GiftRecordListAdapter(int layoutResId, @Nullable List<GiftRecord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftRecord gift) {
        ImageView ivIcon = (ImageView) helper.getView(R.id.iv_icon);
        me.jessyan.armscomponent.commonres.utils.ImageLoader.loadImage(mContext, gift.getIconUrl(), ivIcon);

        TextView tvGiftName = (TextView) helper.getView(R.id.tv_gift_name);
        // The null checks let layouts without this view skip it.
        if (tvGiftName != null) {
            tvGiftName.setText(String.format("%s x%d",gift.getName(),gift.getNumber()));
        }

        TextView tvNum = (TextView) helper.getView(R.id.tv_num);
        if (tvNum != null) {
            tvNum.setText(String.format("x%d",gift.getNumber()));
        }

        TextView tvMessage = (TextView) helper.getView(R.id.tv_message);
        if (tvMessage != null) {
            tvMessage.setText(String.format(viewType == 0 ?"送礼好友: %s":"赠送好友: %s",gift.getGiverName()));
        }

        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        if (tvTime != null) {
            // The creation time is multiplied by 1000 before formatting, which treats it as
            // seconds; TimeUtils.millis2String then formats those milliseconds.
            tvTime.setText(com.blankj.utilcode.util.TimeUtils.millis2String(gift.getCreateTime() * 1000));
        }
    }
}

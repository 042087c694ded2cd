/*
 * Shows one avatar per UserInfo in a list, loading each item's avatar URL into the row's image
 * view with the commonres image helper.
 */
package com.soltefen.easeim.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.easeim.R;

import java.util.List;

import me.jessyan.armscomponent.commonres.utils.ImageLoader;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

public class UserAvatarListAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public UserAvatarListAdapter(@Nullable List<UserInfo> data) {
        // Rows use the item_user_avater layout; the list may be null.
        super(R.layout.item_user_avater, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        ImageView avatar = helper.getView(R.id.iv_avatar);
        ImageLoader.loadImage(mContext,item.getAvatarUrl(),avatar);

    }
}

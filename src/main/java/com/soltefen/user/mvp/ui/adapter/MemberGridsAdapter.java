/*
 * Binds each UserInfo to one cell of the item_member_grid layout; BaseQuickAdapter calls convert
 * for every position it shows. A cell gets the avatar, a status label with a matching icon beside
 * it, an age badge whose background depends on sex, and nickname, province and distance text.
 */
package com.soltefen.user.mvp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.user.R;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

public class MemberGridsAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    /**
     * The list goes to BaseQuickAdapter unchanged, together with the grid cell layout.
     */
    public MemberGridsAdapter(@Nullable List<UserInfo> data) {
        super(R.layout.item_member_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        ImageView imageView = helper.getView(R.id.iv_avatar);
        me.jessyan.armscomponent.commonres.utils.ImageLoader.loadAvatar(mContext, item.getAvatarUrl(), imageView);
        TextView tvStatus = helper.getView(R.id.tv_status);
        // Online icon and text are the starting values, so a status of 1 and any code other than 2
        // or -1 (for example 0) both render as online.
        Drawable userStatrus = ContextCompat.getDrawable(mContext, R.mipmap.user_online);
        String userStrStatus = mContext.getString(R.string.public_user_status_online);
        int status = item.getStatus();
        if (status == 1) {
            userStatrus = ContextCompat.getDrawable(mContext, R.mipmap.user_online);
            userStrStatus = mContext.getString(R.string.public_user_status_online);
        } else if (status == 2) {
            userStatrus = ContextCompat.getDrawable(mContext, R.mipmap.user_busy);
            userStrStatus = mContext.getString(R.string.public_user_status_busy);
        } else if (status == -1) {
            userStatrus = ContextCompat.getDrawable(mContext, R.mipmap.user_offline);
            userStrStatus = mContext.getString(R.string.public_user_status_offline);
        }
        // setCompoundDrawables draws a drawable only if it has bounds, so the icon is sized to its
        // minimum width and height first.
        userStatrus.setBounds(0, 0, userStatrus.getMinimumWidth(), userStatrus.getMinimumHeight());
        tvStatus.setCompoundDrawables(userStatrus, null, null, null);
        // The padding between icon and text is given in pixels, not dp.
        tvStatus.setCompoundDrawablePadding(4);
        tvStatus.setText(userStrStatus);

        TextView tvAge = helper.getView(R.id.tv_age);


        // Sex 2 picks the girl background; every other value, including 0, gets the boy
        // background.
        tvAge.setBackgroundResource(item.getSex() == 2 ? R.drawable.ic_girl_bg : R.drawable.ic_boy_bg);
        tvAge.setText(String.valueOf(item.getAge()));

        // A null or empty province shows the literal 未知; nickname and distance are shown exactly
        // as stored.
        helper.setText(R.id.tv_nickname, item.getNickname())
                .setText(R.id.tv_address, TextUtils.isEmpty(item.getProvince())?"未知":item.getProvince())
                .setText(R.id.tv_distance, item.getDistance());

    }
}

/*
 * Binds UserInfo rows into a layout chosen by the caller: avatar, an age badge coloured by sex,
 * nickname and an optional signature. An invitation button appears only when the owner id matches
 * the logged-in user and the status is 0. Clicks on the video and invitation buttons go to the
 * adapter's child-click listener.
 */
package com.soltefen.active.mvp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.active.R;

import java.util.List;

import me.jessyan.armscomponent.commonres.utils.ImageLoader;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;

public class JoinedUsersAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {
    /**
     * Read on every bind. The invitation button shows only when this is 0 and userId matches the
     * cached user.
     */
    private int status;
    private long userId;

    public JoinedUsersAdapter(int layoutResId, @Nullable List<UserInfo> data) {
        super(layoutResId, data);
    }

    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    /**
     * Unlike setStatus, this does not redraw rows, so call it before setStatus or before data is
     * bound.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageLoader.loadAvatar(mContext, item.getAvatarUrl(), ivAvatar);

        TextView tvAge = helper.getView(R.id.tv_age);
        // Sex 2 picks the girl background; any other value, including 0, picks the boy one.
        tvAge.setBackgroundResource(item.getSex() == 2 ? R.drawable.ic_girl_bg : R.drawable.ic_boy_bg);
        tvAge.setText(String.valueOf(item.getAge()));

        // Example: owner 42 equal to the cached user id with status 0 shows the button. Status 1,
        // or any other owner, hides it.
        boolean showInvitation = userId == UserCache.getInstance().getUserId() && status == 0;
        helper.setText(R.id.tv_nickname, item.getNickname())
                .setVisible(R.id.tv_invitation, showInvitation)
                .addOnClickListener(R.id.tv_see_video)
                .addOnClickListener(R.id.tv_invitation);

        TextView tvSignature = helper.getView(R.id.tv_signature);
        // The caller's layout may have no signature view, so the lookup can return null.
        if (tvSignature != null){
            tvSignature.setText(item.getSignature());
        }
    }

}

/*
 * Binds UserInfo rows into the item_member layout for several member lists. An int mode, set
 * through setMode, changes the row: mode 5 adds a section header each time friend status changes
 * between rows, and mode 2 shows the cancel-follow button. Taps on the row container and on that
 * button go to the host's item-child click listener.
 */
package com.soltefen.user.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.user.R;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

public class MemberListAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    /**
     * Starts at 0 until setMode is called, and every bind reads it. After changing it, rebind the
     * rows to see the change.
     */
    private int mode;

    public MemberListAdapter(@Nullable List<UserInfo> data) {
        super(R.layout.item_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        if (mode == 5) {
            int pos = helper.getAdapterPosition();
            int curStatus = item.getFirendStatus();
            TextView tvHeaderLetter = helper.getView(R.id.tv_header_letter);

            // A header shows on the first row and on each row whose friend status differs from the
            // row above, so rows must arrive grouped by status. For example, statuses 1, 1, 2 put
            // headers on rows 0 and 2 only. Status 1 is labelled 我的上级 and any other value 我的下级.
            // Outside mode 5 the header view keeps whatever visibility it already has.
            if (pos == 0 || curStatus != getItem(pos - 1).getFirendStatus()) {
                tvHeaderLetter.setVisibility(View.VISIBLE);
                if (curStatus == 1) {
                    tvHeaderLetter.setText("我的上级");
                } else {
                    tvHeaderLetter.setText("我的下级");
                }
            } else {
                tvHeaderLetter.setVisibility(View.GONE);
            }
        }

        ImageView imageView = helper.getView(R.id.iv_avatar);
        me.jessyan.armscomponent.commonres.utils.ImageLoader.loadAvatar(mContext, item.getAvatarUrl(), imageView);
        ImageView ivStatus = helper.getView(R.id.iv_status);
        TextView tvStatus = helper.getView(R.id.tv_status);
        // Only 1, 2 and -1 are handled here; for any other code none of the three views are
        // changed.
        int status = item.getStatus();
        if (status == 1) {
            ivStatus.setImageResource(R.mipmap.user_online);
            ivStatus.setVisibility(View.VISIBLE);
            // Alpha is set back to 1 because holders are reused and may still hold the dimmed
            // value from an offline row.
            imageView.setAlpha(1f);
            tvStatus.setText(R.string.public_user_status_online);
        } else if (status == 2) {
            ivStatus.setImageResource(R.mipmap.user_busy);
            ivStatus.setVisibility(View.VISIBLE);
            imageView.setAlpha(1f);
            tvStatus.setText(R.string.public_user_status_busy);
        } else if (status == -1) {
            ivStatus.setImageResource(R.mipmap.user_offline);
            // INVISIBLE hides the offline icon but keeps its space, so the row layout does not
            // shift. The avatar is dimmed to 30% opacity.
            ivStatus.setVisibility(View.INVISIBLE);
            tvStatus.setText(R.string.public_user_status_offline);
            imageView.setAlpha(0.3f);
        }

        TextView tvAge = helper.getView(R.id.tv_age);


        tvAge.setBackgroundResource(item.getSex() == 2 ? R.drawable.ic_girl_bg : R.drawable.ic_boy_bg);
        tvAge.setText(String.valueOf(item.getAge()));

        // A non-empty remark name takes the place of the nickname. A null or empty signature shows
        // as an empty string. The cancel-follow button is visible only in mode 2.
        helper.setText(R.id.tv_nickname, TextUtils.isEmpty(item.getRemarkName()) ? item.getNickname() : item.getRemarkName())
                .setText(R.id.tv_signature, !TextUtils.isEmpty(item.getSignature()) ? item.getSignature() : "")
                .setGone(R.id.btn_cancel_follow, mode == 2)
                .addOnClickListener(R.id.rl_member)
                .addOnClickListener(R.id.btn_cancel_follow);

    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}

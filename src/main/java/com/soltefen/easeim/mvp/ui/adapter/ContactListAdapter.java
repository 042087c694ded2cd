/*
 * Binds UserInfo contacts into item_contact rows of a filterable list. convert shows a section
 * header wherever star status changes, then the avatar, an online, busy or offline marker, a sex
 * and age badge, the nickname with remark, and the signature. It also registers clicks on the row
 * and the delete button. matches decides which contacts a search text keeps.
 */
package com.soltefen.easeim.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.easeim.R;

import java.util.List;

import me.jessyan.armscomponent.commonres.adapter.BaseFilterAdapter;
import me.jessyan.armscomponent.commonres.utils.ImageLoader;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

public class ContactListAdapter extends BaseFilterAdapter<UserInfo> {

	public ContactListAdapter(@Nullable List<UserInfo> data) {
		super(R.layout.item_contact, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, UserInfo item) {
		int position = helper.getAdapterPosition();
		int status = item.getStarStatus();
		TextView headerLetter = helper.getView(R.id.tv_header_letter);
		// A header shows on the first row and wherever star status differs from the row above, so
		// the data must be grouped by star status; e.g. statuses 1,1,0 give headers on rows 0 and
		// 2.
		if (position == 0 || status != getItem(position - 1).getStarStatus()) {//如果是同类，则隐藏掉分类名
			headerLetter.setVisibility(View.VISIBLE);
			if (status == 1) {
				headerLetter.setText("星标好友");
			} else {
				headerLetter.setText("好友");
			}
		} else {
			headerLetter.setVisibility(View.GONE);
		}

		ImageView ivAvatar = helper.getView(R.id.iv_avatar);
		ImageLoader.loadImage(mContext, item.getAvatarUrl(), ivAvatar);
		// 状态设置
		ImageView ivState = helper.getView(R.id.iv_status);
		TextView tvStatus = helper.getView(R.id.tv_status);
		int userStatus = item.getStatus();
		// Status 1 is online, 2 busy and -1 offline; any other value leaves the icon, text and
		// alpha this recycled row last had.
		if (userStatus == 1) {
			ivState.setImageResource(R.mipmap.im_online);
			ivState.setVisibility(View.VISIBLE);
			ivAvatar.setAlpha(1f);
			tvStatus.setText(R.string.public_user_status_online);
		} else if (userStatus == 2) {
			ivState.setImageResource(R.mipmap.im_busy);
			ivState.setVisibility(View.VISIBLE);
			ivAvatar.setAlpha(1f);
			tvStatus.setText(R.string.public_user_status_busy);
		} else if (userStatus == -1) {
			ivState.setImageResource(R.mipmap.im_offline);
			// INVISIBLE keeps the icon's space, so offline rows keep the same layout as online
			// ones.
			ivState.setVisibility(View.INVISIBLE);
			tvStatus.setText(R.string.public_user_status_offline);
			ivAvatar.setAlpha(0.6f);
		}

		// 性别与年龄设置
		TextView tvAge = helper.getView(R.id.tv_age);
		int sex = item.getSex();
		// Sex 2 gets the girl background; every other value gets the boy one.
		tvAge.setBackgroundResource(sex == 2 ? R.drawable.ic_girl_bg : R.drawable.ic_boy_bg);
		tvAge.setText(String.valueOf(item.getAge()));

		// 昵称与个性签名
		String nickname = item.getNickname();
		if (!TextUtils.isEmpty(item.getRemarkName())) {
			// e.g. nickname Tom with remark name Tommy is shown as Tom(Tommy).
			nickname += String.format("(%s)", item.getRemarkName());
		}
		helper.setText(R.id.tv_nickname, nickname)
						.setText(R.id.tv_signature, !TextUtils.isEmpty(item.getSignature()) ? item.getSignature() : "")
						.setVisible(R.id.btn_delete, true)
						.addOnClickListener(R.id.rl_member)//注册item点击事件
						.addOnClickListener(R.id.btn_delete);//注册删除的点击事件
	}

	@Override
	protected boolean matches(String text, UserInfo userInfo) {
		// Case-sensitive substring test on the nickname or, when it is set, the remark name.
		return userInfo.getNickname().contains(text) || (!TextUtils.isEmpty(userInfo.getRemarkName()) && userInfo.getRemarkName().contains(text));
	}
}

/*
 * Binds chat SDK conversations into item_conversation rows and filters them by display name. For
 * one-to-one chats, the name and avatar come from the local user cache. Failing that, they come
 * from attributes on the latest message received from the other side, which are then saved to the
 * cache; otherwise the conversation id is used. For group chats they come from the group manager.
 * convert also shows the last message preview, time, failed-send marker, pinned state, mention
 * label and unread badge. onViewRecycled clears the avatar's image request.
 */
package com.soltefen.easeim.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMConversation.EMConversationType;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessage.Direct;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.util.DateUtils;
import com.soltefen.easeim.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.List;

import me.jessyan.armscomponent.commonres.adapter.BaseFilterAdapter;
import me.jessyan.armscomponent.commonsdk.db.EntityCache;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.imageengine.config.CommonImageConfigImpl;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;

public class ConversationListAdapter extends BaseFilterAdapter<EMConversation> {

	/**
	 * Taken from the application-level component once per adapter; in the code here it is used
	 * only to clear avatar images when rows are recycled.
	 */
	private AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(Utils.getApp());
	private ImageLoader imageLoader = appComponent.imageLoader();

	public ConversationListAdapter(List<EMConversation> data) {
		super(R.layout.item_conversation, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, EMConversation item) {
		ImageView ivAvatar = helper.getView(R.id.iv_avatar);
		// conversationId is reused as the display name and ends up in tv_name.
		String conversationId = item.conversationId();
		if (item.getType() == EMConversationType.Chat) {
			String username = item.conversationId();
			UserInfo userInfo = EntityCache.getInstance().getById(conversationId);
			EMMessage lastMessage = item.getLatestMessageFromOthers();
			if (userInfo != null) {
				conversationId = userInfo.getNickname();
				me.jessyan.armscomponent.commonres.utils.ImageLoader.loadImage(mContext, userInfo.getAvatarUrl(), ivAvatar);
			} else if (lastMessage != null) {
				// With no cached user, a UserInfo is built from the nickname, avatarUrl and userId
				// attributes on the message, which default to the conversation id, no avatar and
				// 0. It is then saved, so later binds take the cache branch.
				long userId = lastMessage.getLongAttribute("userId", 0);
				conversationId = lastMessage.getStringAttribute("nickname", username);
				String avatarUrl = lastMessage.getStringAttribute("avatarUrl", null);
				me.jessyan.armscomponent.commonres.utils.ImageLoader.loadImage(mContext, avatarUrl, ivAvatar);
				userInfo = new UserInfo();
				userInfo.setId(userId);
				userInfo.setImId(username);
				userInfo.setNickname(conversationId);
				userInfo.setAvatarUrl(avatarUrl);
				EntityCache.getInstance().save(userInfo);
			} else {
				// When nothing is known about the user, the default avatar is shown and the null
				// name falls through to the id below.
				ivAvatar.setImageResource(R.mipmap.icon_default_avatar);
				conversationId = null;
			}
			if (TextUtils.isEmpty(conversationId)) { //消息没有记录用户名称，直接使用环信ID
				conversationId = username;
			}
		} else if (item.getType() == EMConversationType.GroupChat) {
			ivAvatar.setImageResource(R.mipmap.im_group);
			EMGroup group = EMClient.getInstance().groupManager().getGroup(conversationId);
			conversationId = group != null ? group.getGroupName() : null;
			// e.g. an unnamed group with id 1234 is shown as 群聊ID:1234.
			if (TextUtils.isEmpty(conversationId)) { // 群组名称未设置时，显示"群聊ID:xxx"
				conversationId = String.format("群聊ID:%s", item.conversationId());
			}
			// 设置是否显示删除群按钮
			helper.setGone(R.id.btn_delete, group != null && group.getOwner().equals(EMClient.getInstance().getCurrentUser()));
		}

		TextView tvMessage = helper.getView(R.id.tv_message);
		TextView tvTime = helper.getView(R.id.tv_time);
		ImageView ivState = helper.getView(R.id.iv_msg_state);
		// Unlike the lookup above, this takes the latest message in either direction.
		EMMessage lastMessage = item.getLastMessage();
		if (lastMessage != null) {
			// The digest goes through the emoji converter, so it is set as a spannable.
			tvMessage.setText(EaseSmileUtils.getSmiledText(mContext, EaseCommonUtils.getMessageDigest(lastMessage, mContext)),
							BufferType.SPANNABLE);
			tvTime.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
			// The failure marker appears only for messages this user sent whose status is FAIL.
			if (lastMessage.direct() == Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL) {
				ivState.setVisibility(View.VISIBLE);
			} else {
				ivState.setVisibility(View.GONE);
			}
		} else {
			tvMessage.setText("暂无消息");
			tvTime.setText("");
			ivState.setVisibility(View.GONE);
		}

		// 设置是否需要置顶,从item的ExtField判断
		RelativeLayout rlConversation = helper.getView(R.id.rl_conversation);
		Button btnSetTop = helper.getView(R.id.btn_set_top);
		String extField = item.getExtField();
		// Pinning is detected by a plain substring check on the ext field, not by parsing it; the
		// row's selected state and the button label reflect it.
		if (!TextUtils.isEmpty(extField) && extField.contains("is_top")) {
			rlConversation.setSelected(true);
			btnSetTop.setText("取消置顶");
		} else {
			rlConversation.setSelected(false);
			btnSetTop.setText("置顶");
		}

		// 读出本地保存的extField，判断是否是AtMe消息
		if (!TextUtils.isEmpty(extField) && extField.contains("at_type")) {
			// The label is hidden first, so an unknown at_type or unparsable JSON leaves it
			// hidden; 1 means this user was mentioned, 2 means everyone was.
			helper.setGone(R.id.tv_mentioned, false);
			try {
				JSONObject json = new JSONObject(extField);
				int atType = json.optInt("at_type", 0);
				if (atType == 1) { // at me
					helper.setGone(R.id.tv_mentioned, true);
					helper.setText(R.id.tv_mentioned, "[有人@我]");
				} else if (atType == 2) { // at all
					helper.setGone(R.id.tv_mentioned, true);
					helper.setText(R.id.tv_mentioned, "[有全体消息]");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			helper.setGone(R.id.tv_mentioned, false);// 需要隐藏被@消息显示
		}

		int unreadCount = item.getUnreadMsgCount();
		// setVisible uses INVISIBLE, so a zero-count badge keeps its space.
		helper.setText(R.id.tv_name, conversationId)
						.setText(R.id.tv_unread_count, String.valueOf(unreadCount))
						.setVisible(R.id.tv_unread_count, unreadCount > 0)
						.addOnClickListener(R.id.rl_conversation) //注册item点击事件
						.addOnClickListener(R.id.btn_set_top)//注册置顶的点击事件
						.addOnClickListener(R.id.btn_delete);//注册删除的点击事件
	}

	/**
	 * 资源释放
	 */
	@Override
	public void onViewRecycled(@NonNull BaseViewHolder holder) {
		super.onViewRecycled(holder);
		ImageView ivAvatar = holder.getView(R.id.iv_avatar);
		// Header rows (new friends, groups) have no avatar.
		if (ivAvatar != null) {
			// Clearing the request stops a late image from landing in a reused view.
			imageLoader.clear(appComponent.application(), CommonImageConfigImpl.builder().imageViews(new ImageView[]{ivAvatar}).build());
		}
	}

	/**
	 * 会话列表过滤
	 */
	@Override
	protected boolean matches(String text, EMConversation conversation) {
		// Resolves the same display name as convert but only reads: it loads no images and writes
		// nothing to the cache. Conversations of other types keep a null name and never match.
		String conversationName = null;
		String conversationId = conversation.conversationId();
		if (conversation.getType() == EMConversationType.Chat) {
			String username = conversation.conversationId();
			UserInfo userInfo = EntityCache.getInstance().getById(conversationId);
			EMMessage lastMessage = conversation.getLatestMessageFromOthers();
			if (userInfo != null) {
				conversationName = userInfo.getNickname();
			} else if (lastMessage != null) {
				conversationName = lastMessage.getStringAttribute("nickname", username);
			}
			if (TextUtils.isEmpty(conversationName)) { //消息没有记录用户名称，直接使用环信ID
				conversationName = username;
			}
		} else if (conversation.getType() == EMConversationType.GroupChat) {
			EMGroup group = EMClient.getInstance().groupManager().getGroup(conversationId);
			conversationName = group != null ? group.getGroupName() : null;
			if (TextUtils.isEmpty(conversationName)) { // 群组名称未设置时，显示"群聊ID:xxx"
				conversationName = String.format("群聊ID:%s", conversationId);
			}
		}
		// Case-sensitive substring match; e.g. the text 群聊 matches every unnamed group.
		return !TextUtils.isEmpty(conversationName) && conversationName.contains(text);
	}
}

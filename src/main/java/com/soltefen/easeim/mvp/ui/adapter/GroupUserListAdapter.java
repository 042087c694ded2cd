/*
 * Binds group members into item_group_user rows with letter headers and role labels. When the id
 * set through setCurrentUserId equals the logged-in user's id, each row also shows either a sofa
 * checkbox or a multi-select checkbox, depending on edit mode. Selection is kept per adapter
 * position and is dropped when new data arrives. As a SectionIndexer, getSections builds the
 * letter sections and the two position maps that the other two indexer methods read, so it must be
 * called first.
 */
package com.soltefen.easeim.mvp.ui.adapter;

import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.easeim.R;
import com.soltefen.easeim.mvp.model.entity.GroupMember;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.adapter.BaseFilterAdapter;
import me.jessyan.armscomponent.commonres.utils.ImageLoader;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;

public class GroupUserListAdapter extends BaseFilterAdapter<GroupMember> implements SectionIndexer {

	/**
	 * True shows the selection checkboxes and hides the sofa ones; change it through setEditMode
	 * so rows rebind.
	 */
	private boolean editMode = false;
	/**
	 * Starts at 0; the sofa and select controls are set only when it equals UserCache's user id.
	 */
	private long currentUserId = 0;

	/**
	 * Filled only by getSections; both are null until it runs.
	 */
	private SparseIntArray positionSections, sectionPositions;
	List<String> sectionLetters;
	/**
	 * 用于存放选中项的位置
	 */
	private SparseBooleanArray checkedPositions = new SparseBooleanArray();

	public GroupUserListAdapter(@Nullable List<GroupMember> data) {
		super(R.layout.item_group_user, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, GroupMember item) {
		// 字母显示
		int position = helper.getAdapterPosition();
		String letter = item.getInitialLetter();
		TextView headerLetter = helper.getView(R.id.tv_header_letter);
		// The header is hidden when this is not the first row and the letter is null or equals the
		// previous member's getLetter(); e.g. letters A,A,B show headers on rows 0 and 2. Empty
		// letters are hidden in both branches.
		if (position != 0
						&& (letter == null
						|| letter.equals(getItem(position - 1).getLetter()))){//如果是同类，则隐藏掉分类名
			headerLetter.setVisibility(View.GONE);
		} else {
			if (TextUtils.isEmpty(letter)) {
				headerLetter.setVisibility(View.GONE);
			} else {
				headerLetter.setVisibility(View.VISIBLE);
				headerLetter.setText(letter);
			}
		}

		// 头像
		ImageView ivAvatar = helper.getView(R.id.iv_avatar);
		ImageLoader.loadImage(mContext, item.getAvatarUrl(), ivAvatar);
		// 昵称
		helper.setText(R.id.tv_nickname, item.getNickname());

		// 性别与年龄设置
		TextView tvAge = helper.getView(R.id.tv_age);
		int sex = item.getSex();
		tvAge.setBackgroundResource(sex == 2 ? R.drawable.ic_girl_bg : R.drawable.ic_boy_bg);
		tvAge.setText(String.valueOf(item.getAge()));

		// 角色显示
		TextView tvIdentity = helper.getView(R.id.tv_identity);
		if (item.getIsGroupOwner() == 1) {
			tvIdentity.setText("群主");
			tvIdentity.setBackground(ContextCompat.getDrawable(mContext, R.drawable.im_group_owner_bg));
		} else {
			if (item.getIsSofaMember() == 1) {
				tvIdentity.setText("沙发成员");
				tvIdentity.setBackground(ContextCompat.getDrawable(mContext, R.drawable.im_group_sofa_member_bg));
			} else {
				tvIdentity.setText("群成员");
				tvIdentity.setBackground(ContextCompat.getDrawable(mContext, R.drawable.im_group_member_bg));
			}
		}

		// 沙发Checkbox设置
		if (currentUserId == UserCache.getInstance().getUserId()) {
			CheckBox cbSofaStatus = helper.getView(R.id.cb_sofa_status);
			cbSofaStatus.setVisibility(editMode?View.GONE:View.VISIBLE);
			helper.addOnClickListener(R.id.cb_sofa_status);
			// Existing sofa members never get the sofa checkbox, even outside edit mode.
			if (item.getIsSofaMember() == 1) { //沙发成员
				cbSofaStatus.setVisibility(View.GONE);
			} else {
				cbSofaStatus.setChecked(false);
				cbSofaStatus.setText("上沙发");
			}
			// 多选按钮设置
			CheckBox cbSelect = helper.getView(R.id.cb_select);
			cbSelect.setVisibility(editMode ? View.VISIBLE: View.GONE);
			cbSelect.setChecked(isSelected(helper.getAdapterPosition()));
			// The viewer's own row gets neither checkbox.
			if (item.getId() == UserCache.getInstance().getUserId()) {
				cbSofaStatus.setVisibility(View.GONE);
				cbSelect.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void setNewData(@Nullable List<GroupMember> data) {
		// Stored positions refer to the old list, so the selections are dropped along with it.
		checkedPositions = new SparseBooleanArray();
		super.setNewData(data);
	}

	/**
	 * 获取选中的群成员(如果有)
	 */
	public ArrayList<GroupMember> getSelectedItems() {
		ArrayList<GroupMember> userList = new ArrayList<>();
		// Indices are read as positions, so the result matches the screen only while adapter
		// positions equal data indices.
		for (int i = 0; i < mData.size(); i++) {
			if (isSelected(i)) {
				userList.add(mData.get(i));
			}
		}
		return userList;
	}

	/**
	 * 清除选中状态
	 */
	public void clearSelection() {
		checkedPositions.clear();
	}

	/**
	 * 设置选中
	 */
	public void setSelected(int position, boolean bChecked) {
		checkedPositions.put(position, bChecked);
	}

	/**
	 * 判断某一Item是否被选中
	 */
	public boolean isSelected(int position) {
		// Positions never set read as false.
		return checkedPositions.get(position);
	}

	/**
	 * 设置是否是编辑模式
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		// Redraws every row so that checkbox visibility follows the mode.
		notifyDataSetChanged();
	}

	public void setCurrentUserId(long currentUserId) {
		this.currentUserId = currentUserId;
	}

	@Override
	protected boolean matches(String text, GroupMember item) {
		// Case-sensitive substring match on the numeric id, the nickname or the code.
		return String.valueOf(item.getId()).contains(text)
						|| item.getNickname().contains(text)
						|| item.getCode().contains(text);
	}

	@Override
	public int getPositionForSection(int section) {
		// A section with no entry reads as 0, which is the first position.
		return sectionPositions.get(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		// A position with no entry reads as section 0, the search entry.
		return positionSections.get(position);
	}

	@Override
	public Object[] getSections() {
		sectionPositions = new SparseIntArray();
		positionSections = new SparseIntArray();
		int count = getItemCount();
		// 第一个是搜索
		sectionLetters = new ArrayList<>();
		sectionLetters.add("搜");
		sectionPositions.put(0, 0);
		positionSections.put(0, 0);
		// Entry 0 is the search symbol at position 0, and a new section starts at each item whose
		// letter differs from the last section letter. E.g. letters A,A,B give sections 搜,A,B
		// starting at 0,0,2, and items 0,1,2 map to sections 1,1,2. Once a null letter is added,
		// every later item stays in that section.
		for (int i = 0; i < count; i++) {
			String letter = getItem(i).getLetter();
			int section = sectionLetters.size() - 1;
			if (sectionLetters.get(section) != null && !sectionLetters.get(section).equals(letter)) {
				sectionLetters.add(letter);
				section++;
				sectionPositions.put(section, i);
			}
			positionSections.put(i, section);
		}
		return sectionLetters.toArray(new String[sectionLetters.size()]);
	}

}

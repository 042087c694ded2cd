/*
 * Shows up to seven liker avatars and, when there are more than seven entries, an eighth slot with
 * a fixed "more" icon. getItemCount caps the number of slots. isMoreItem marks position 7 as the
 * more tile only in the over-seven case, and getItemViewType turns that into type 0 for bindAvatar
 * to branch on. Avatar loads are cleared from the shared image loader when a row is recycled.
 */
package com.soltefen.news.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.news.R;
import com.soltefen.news.mvp.model.entity.Comment;
import me.jessyan.armscomponent.commonsdk.imageengine.config.CommonImageConfigImpl;

// 点赞用户头像列表
public class LikeUserAvatarAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    private AppComponent appComponent;
    private ImageLoader imageLoader;

    /**
     * The constructor is protected, so instances are created from a subclass or from this package.
     */
    protected LikeUserAvatarAdapter() {
        super(0, null);
        appComponent = ArmsUtils.obtainAppComponentFromContext(Utils.getApp());
        imageLoader = appComponent.imageLoader();
    }

    @Override
    protected void convert(BaseViewHolder holder, Comment comment) {
        bindAvatar(holder, comment);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        releaseAvatar(holder);
    }

    protected void bindAvatar(BaseViewHolder holder, Comment comment) {
        // The type is recomputed from the holder's current position. With 10 entries, the holder
        // at position 7 gets type 0 and shows the find_more icon, and the comment passed for that
        // slot is not drawn.
        int viewType = getItemViewType(holder.getAdapterPosition());
        if (viewType == 0) {
            ImageView ivAvatar = holder.getView(R.id.iv_avatar);
            ivAvatar.setImageResource(R.mipmap.find_more);
        } else {
            //头像
            ImageView ivAvatar = holder.getView(R.id.iv_avatar);
            me.jessyan.armscomponent.commonres.utils.ImageLoader.loadAvatar(mContext, comment.getAvatarUrl(), ivAvatar);
        }
    }

    public void releaseAvatar(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView sdv = holder.getView(R.id.iv_avatar);
        imageLoader.clear(appComponent.application(), CommonImageConfigImpl.builder()
                .imageViews(new ImageView[]{sdv})
                .build());
    }

    @Override
    public int getItemViewType(int position) {
        if (isMoreItem(position)) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // Up to 7 entries every entry is a slot. Above 7, 7 avatars plus the "more" tile are
        // shown, e.g. 10 entries give 8 slots.
        if (mData.size() <= 7) {
            return mData.size();
        } else {
            return 7 + 1;
        }
    }

    /**
     * With 7 or fewer entries no slot is the more tile, so every position, including 0, gets type
     * 1.
     */
    private boolean isMoreItem(int position) {
        int size = this.mData.size();
        if (size > 7) {
            return position == 7;
        }
        return false;
    }
}

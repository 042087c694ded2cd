/*
 * Binds each NewsItem post into an item_news row: the author's avatar and age badge, the text,
 * like and comment counts, a time · distance · views line, a like icon chosen by like status, and
 * a three-column grid of the post's media. The nested grid keeps one NewsMediaAdapter per row
 * view. Tapping a media cell opens an image viewer or a video player. The more and hello buttons
 * are registered as child click targets and are shown only on other users' posts.
 */
package com.soltefen.news.mvp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.news.R;
import com.soltefen.news.mvp.model.entity.NewsItem;
import me.jessyan.armscomponent.commonres.utils.ImageLoader;
import me.jessyan.armscomponent.commonres.ui.GSYVideoViewActivity;
import me.jessyan.armscomponent.commonres.ui.ShowImagesActivity;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;

import java.util.List;

public class NewsListAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {

    public NewsListAdapter(@Nullable List<NewsItem> datas) {
        super(R.layout.item_news, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsItem newsItem) {
        //头像
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        ImageLoader.loadAvatar(mContext, newsItem.getAvatarUrl(), ivAvatar);

        //年龄
        TextView tvAge = holder.getView(R.id.tv_age);
        // A sex value of 2 picks the girl background; every other value picks the boy background.
        int bgId = newsItem.getSex() == 2 ? R.drawable.ic_girl_bg : R.drawable.ic_boy_bg;
        tvAge.setBackgroundResource(bgId);
        tvAge.setText(String.valueOf(newsItem.getAge()));

        holder.setText(R.id.tv_nickname, newsItem.getNickname())//昵称
                .setText(R.id.tv_content, newsItem.getContent())//动态内容
                .setText(R.id.tv_like_qty, String.valueOf(newsItem.getLikeQty()))//点赞次数
                .setText(R.id.tv_comment_qty, String.valueOf(newsItem.getCommentQty()))//评论次数
                .addOnClickListener(R.id.ibtn_more)
                .addOnClickListener(R.id.tv_hello);

        //上传时间 距离 浏览数
        String createTime = TimeUtils.getFriendlyTimeSpanByNow(newsItem.getCreateTime() * 1000L);
        // createTime is in seconds and is scaled to milliseconds for the friendly span. A missing
        // distance shows 未知, so seeQty 12 with no distance gives "<time> · 未知 · 12人看过".
        String distance = TextUtils.isEmpty(newsItem.getDistance()) ? "未知" : newsItem.getDistance();
        int seeQty = newsItem.getSeeQty();
        holder.setText(R.id.tv_time, String.format("%s · %s · %d人看过", createTime, distance, seeQty));

        //点赞状态
        TextView tvZan = holder.getView(R.id.tv_like_qty);
        //添加图标
        Drawable drawable;
        // A likeStatus of 0 shows the not-liked icon; any other value shows the selected icon.
        if (newsItem.getLikeStatus() == 0) {
            drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_like_nor);
        } else {
            drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_like_sel);
        }
        // setCompoundDrawables needs explicit bounds, which are set here to the drawable's minimum
        // size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvZan.setCompoundDrawables(drawable, null, null, null);//只放左边
        tvZan.setCompoundDrawablePadding(4);

        List<String> mediaUrls = newsItem.getMediaUrls();
        RecyclerView rvMedia = holder.getView(R.id.rv_media);//图片视频展示列表
        // A new 3-column GridLayoutManager is built on every bind and handed to
        // configRecyclerView. The media adapter itself is created only on the row's first bind and
        // afterwards just receives the new URL list.
        ArmsUtils.configRecyclerView(rvMedia, new GridLayoutManager(mContext, 3));
        NewsMediaAdapter newsMediaAdapter = (NewsMediaAdapter)rvMedia.getAdapter();
        if (newsMediaAdapter == null) {
            newsMediaAdapter = new NewsMediaAdapter(mediaUrls);
            rvMedia.setAdapter(newsMediaAdapter);
        } else {
            newsMediaAdapter.setNewData(mediaUrls);
        }
        // The media type is applied after the data, so its notifyDataSetChanged redraws the cells
        // with both. The click listener is replaced on every bind so that it captures this bind's
        // newsItem and mediaUrls rather than those of the row's earlier post.
        newsMediaAdapter.setMediaType(newsItem.getMediaType());
        newsMediaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 1 opens the image viewer at the tapped index over the full URL list, type 2
                // plays the tapped URL, and any other type ignores the tap.
                if (newsItem.getMediaType() == 1) {
                    ShowImagesActivity.startAtPosition(mContext, "查看", position, mediaUrls);
                } else if (newsItem.getMediaType() == 2) {
                    String item = (String) adapter.getItem(position);
                    GSYVideoViewActivity.start(mContext, item);
                }
            }
        });

        // Compares the post's author with the logged-in user from UserCache. On the user's own
        // posts both buttons are hidden; otherwise they are shown.
        boolean visibility = newsItem.getUserId() != UserCache.getInstance().getUserId();
        holder.setVisible(R.id.ibtn_more, visibility);
        holder.setVisible(R.id.tv_hello, visibility);
    }
}

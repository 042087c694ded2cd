/*
 * Binds each Comment into a row showing the avatar, an age badge coloured by sex, the nickname,
 * the content, a relative time and a nested list of that comment's replies. Each row's reply
 * RecyclerView gets its own ReplyListAdapter on the row's first bind. Later binds of the recycled
 * row only swap that adapter's data, so the click listeners attached once keep working across
 * rebinds. Reply clicks and long clicks are forwarded to one ReplyClickListener together with the
 * comment's position and id. When a row is recycled, the avatar image request is cleared through
 * the app component's image loader.
 */
package com.soltefen.news.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.news.R;
import com.soltefen.news.mvp.model.entity.Comment;
import com.soltefen.news.mvp.model.entity.Reply;
import me.jessyan.armscomponent.commonsdk.imageengine.config.CommonImageConfigImpl;

import java.util.List;

public class CommentListAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    /**
     * The app component and its image loader are looked up once in the constructor and reused to
     * clear avatar loads when rows are recycled.
     */
    private AppComponent appComponent;
    private ImageLoader imageLoader;
    private ReplyClickListener replyListener;

    /**
     * Receives taps on a reply inside a comment row: pos is the comment's adapter position, cid is
     * the comment's id, and reply is the tapped reply item.
     */
    public interface ReplyClickListener {
        void onReplyClick(View v, int pos, long cid, Reply reply);
        void onReplyLongClick(View v, int pos, long cid, Reply reply);
    }

    /**
     * May be set or replaced at any time, because the nested listeners read this field when the
     * click happens; while it is null, reply clicks are ignored.
     */
    public void setOnReplyClickListener(ReplyClickListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * Inflates news_item_comment for each row; datas may be null.
     */
    public CommentListAdapter(@Nullable List<Comment> datas) {
        super(R.layout.news_item_comment, datas);
        appComponent = ArmsUtils.obtainAppComponentFromContext(Utils.getApp());
        imageLoader = appComponent.imageLoader();
    }

    @Override
    protected void convert(BaseViewHolder holder, Comment comment) {
        bindComment(holder, comment);
    }

    /**
     * Routes recycling through releaseAvatar, which also calls the base onViewRecycled.
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        releaseAvatar(holder);
    }

    protected void bindComment(BaseViewHolder holder, Comment comment) {
        //头像
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        me.jessyan.armscomponent.commonres.utils.ImageLoader.loadAvatar(mContext, comment.getAvatarUrl(), ivAvatar);

        //年龄
        TextView tvAge = holder.getView(R.id.tv_age);
        // A sex value of 2 picks the girl background; every other value, including 0, picks the
        // boy background.
        int bgId = comment.getSex() == 2 ? R.drawable.ic_girl_bg : R.drawable.ic_boy_bg;
        tvAge.setBackgroundResource(bgId);
        tvAge.setText(String.valueOf(comment.getAge()));

        holder.setText(R.id.tv_nickname, comment.getNickname())//昵称
                .setText(R.id.tv_content, comment.getContent())//评论
                .addOnClickListener(R.id.tv_like_qty);//点赞数
        String showTime;
        // The timestamp is in seconds and is scaled to milliseconds. A stamp that is not earlier
        // than the current time shows 刚刚 instead of a friendly span.
        if (System.currentTimeMillis() > comment.getTimeStamp() * 1000L) {
            showTime = TimeUtils.getFriendlyTimeSpanByNow(comment.getTimeStamp() * 1000L);
        } else {
            showTime = "刚刚";
        }
        comment.getDistance();
        holder.setText(R.id.tv_creat_time, String.format("%s", showTime));//时间

        List<Reply> reply = comment.getReplyBeans();
        RecyclerView rvReply = holder.getView(R.id.rv_reply);
        // A null or empty reply list hides the nested list. Visibility is set on every bind
        // because the row may earlier have shown a comment that had replies.
        if (reply != null && reply.size() > 0)  {
            rvReply.setVisibility(View.VISIBLE);
        } else {
            rvReply.setVisibility(View.GONE);
        }
        // The cast relies on any adapter already on rv_reply having been set by this method.
        ReplyListAdapter adapter = (ReplyListAdapter)rvReply.getAdapter();
        if (adapter == null) {
            // Runs only on a row's first bind, so the layout manager and both listeners are
            // attached exactly once per row view.
            ReplyListAdapter replyListAdapter = new ReplyListAdapter(comment.getReplyBeans());
            ArmsUtils.configRecyclerView(rvReply, new LinearLayoutManager(mContext));
            rvReply.setAdapter(replyListAdapter);
            replyListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                    if (replyListener != null) {
                        // The position and the comment are read when the click happens, not when the
                        // row was first bound (the row may show another comment by now).
                        replyListener.onReplyClick(v, holder.getAdapterPosition(), getItem(holder.getAdapterPosition()).getId(), (Reply) adapter.getItem(position));
                    }
                }
            });

            replyListAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View v, int position) {
                    if (replyListener != null) {
                        if (replyListener != null) {
                            replyListener.onReplyLongClick(v, holder.getAdapterPosition(), getItem(holder.getAdapterPosition()).getId(), (Reply) adapter.getItem(position));
                        }
                    }
                    // Returning true marks the long press as handled even when no listener is set.
                    return true;
                }
            });
        } else {
            // Reuses the row's existing nested adapter; setNewData replaces its list with this
            // comment's replies.
            adapter.setNewData(comment.getReplyBeans());
        }
    }

    public void releaseAvatar(@NonNull BaseViewHolder holder) {
        // Calls the base implementation directly because onViewRecycled above delegates here. It
        // then clears the image request on iv_avatar through the shared loader.
        super.onViewRecycled(holder);
        ImageView sdv = holder.getView(R.id.iv_avatar);
        imageLoader.clear(appComponent.application(), CommonImageConfigImpl.builder()
                .imageViews(new ImageView[]{sdv})
                .build());
    }
}

/*
 * Renders each Reply as one styled line in a comment's reply list, colouring the nicknames with
 * the common text colour through SpanUtils.
 */
package com.soltefen.news.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.news.R;
import com.soltefen.news.mvp.model.entity.Reply;

import java.util.List;

public class ReplyListAdapter extends BaseQuickAdapter<Reply, BaseViewHolder> {

    public ReplyListAdapter(@Nullable List<Reply> datas) {
        super(R.layout.news_item_reply, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, Reply reply) {
        TextView tvContent = holder.getView(R.id.tv_content);
        // With a reply-to nickname the line reads "A 回复 B：content"; without one it reads
        // "A：content", for example "A：hi". Only the nickname spans get the colour, while the
        // separator and the content keep the view's default colour.
        if (!TextUtils.isEmpty(reply.getReplyNickname())) {
            SpanUtils.with(tvContent)
                    .append(reply.getNickname())
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.public_common_text))
                    .append(" 回复 ")
                    .append(reply.getReplyNickname())
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.public_common_text))
                    .append("：").append(reply.getContent())
                    .create();
        } else {
            SpanUtils.with(tvContent)
                    .append(reply.getNickname())
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.public_common_text))
                    .append("：").append(reply.getContent())
                    .create();
        }
    }
}

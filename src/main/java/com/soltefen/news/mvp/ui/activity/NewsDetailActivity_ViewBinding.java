/*
 * Binds NewsDetailActivity's annotated view fields to the views in its layout, then routes clicks
 * on the avatar, comment count, greet button and like count to onViewClicked. The constructor
 * looks each view up by id. For the four clickable ones it also keeps the View in a field and
 * attaches a debounced listener. unbind reverses this: it nulls the target's fields, detaches the
 * listeners and drops the target, so it can run only once.
 */
package com.soltefen.news.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.news.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null value means the bindings are already
     * gone.
     */
    private NewsDetailActivity target;

    /**
     * These views are kept only so unbind can remove the click listeners it attached.
     */
    private View avatarView;
    private View commentQtyView;
    private View helloView;
    private View likeQtyView;

    @UiThread
    public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.publicToolbar = Utils.findRequiredViewAsType(source, R.id.public_toolbar, "field 'publicToolbar'", Toolbar.class);
        View view;
        // A clickable view is first found as a plain View, then cast for the field and kept for
        // its listener. The error text names both the field and the click method.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        avatarView = view;
        // ButterKnife's debounced listener filters repeated rapid clicks before forwarding the
        // view to onViewClicked, which picks the action by id.
        avatarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.rvMedia = Utils.findRequiredViewAsType(source, R.id.rv_media, "field 'rvMedia'", RecyclerView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_comment_qty, "field 'tvCommentQty' and method 'onViewClicked'");
        target.tvCommentQty = Utils.castView(view, R.id.tv_comment_qty, "field 'tvCommentQty'", TextView.class);
        commentQtyView = view;
        commentQtyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvCommentTotal = Utils.findRequiredViewAsType(source, R.id.tv_comment_total, "field 'tvCommentTotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_hello, "field 'tvHello' and method 'onViewClicked'");
        target.tvHello = Utils.castView(view, R.id.tv_hello, "field 'tvHello'", TextView.class);
        helloView = view;
        helloView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_like_qty, "field 'tvLikeQty' and method 'onViewClicked'");
        target.tvLikeQty = Utils.castView(view, R.id.tv_like_qty, "field 'tvLikeQty'", TextView.class);
        likeQtyView = view;
        likeQtyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Works on a local copy, so the field can be cleared before the target's views are
        // released.
        NewsDetailActivity target = this.target;
        // A second unbind fails here instead of touching views that are already released.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field on the activity, so it no longer refers to its views.
        target.publicToolbar = null;
        target.ivAvatar = null;
        target.tvNickname = null;
        target.tvAge = null;
        target.tvTime = null;
        target.rvMedia = null;
        target.tvContent = null;
        target.tvCommentQty = null;
        target.tvCommentTotal = null;
        target.tvHello = null;
        target.rvComment = null;
        target.refreshLayout = null;
        target.tvLikeQty = null;

        // Detaches each listener that was set in the constructor and then drops the stored view.
        avatarView.setOnClickListener(null);
        avatarView = null;
        commentQtyView.setOnClickListener(null);
        commentQtyView = null;
        helloView.setOnClickListener(null);
        helloView = null;
        likeQtyView.setOnClickListener(null);
        likeQtyView = null;
    }
}

/*
 * Stores the given CommentListAdapter in a NewsDetailActivity's commentAdapter field, replacing
 * any adapter already assigned.
 */
package com.soltefen.news.mvp.ui.activity;

import com.soltefen.news.mvp.ui.adapter.CommentListAdapter;

public final class CommentAdapterInjector {
    public static void injectCommentAdapter(NewsDetailActivity instance, CommentListAdapter adapter) {
        instance.commentAdapter = adapter;
    }
}

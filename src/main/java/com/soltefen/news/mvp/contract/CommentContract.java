package com.soltefen.news.mvp.contract;

import com.jess.arms.mvp.c_2;

public interface CommentContract {
    /**
     * showReplyResult receives the message text to display for a reply.
     */
    interface CommentView extends c_2 {

        void showCommentSent();

        void showReplyResult(String message);
    }
}

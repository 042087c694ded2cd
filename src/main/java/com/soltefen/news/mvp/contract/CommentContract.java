/*
 * View callbacks a comment screen implements to report a sent comment and a reply outcome.
 */
package com.soltefen.news.mvp.contract;

import com.jess.arms.mvp.IView;

public interface CommentContract {
    interface CommentView extends IView {

        void showCommentSent();

        void showReplyResult(String message);
    }
}

/*
 * View callbacks for a news screen: end refresh, prompt to add a friend, show a share URL, confirm
 * sends and new comments.
 */
package com.soltefen.news.mvp.contract;

import com.jess.arms.mvp.IView;

public interface NewsContract {
    interface NewsView extends IView {

        void stopRefreshing();

        void showAddFriendPrompt();

        void showShareUrl(String url);

        void onMessageSent();

        void onCommentAdded();
    }
}

package com.soltefen.news.mvp.contract;

import com.jess.arms.mvp.IView;
import com.soltefen.news.mvp.model.entity.NewsItem;

public interface NewsDetailContract {
    /**
     * The post detail screen: the post, its like state and comments, the refresh indicators, the
     * greeting result and the end of the screen.
     */
    interface NewsDetailView extends IView {

        void showNews(NewsItem news);

        void onLikeChanged(int likeStatus);

        void onCommentAdded();

        void stopRefreshing();

        void stopLoadingMore();

        void showAddFriendPrompt();

        void onMessageSent();

        void exit();

        void closePage();
    }
}

package com.soltefen.news.mvp.contract;

import com.jess.arms.mvp.c_2;

public interface LikeContract {
    /**
     * Has a single callback for a like result, with no payload.
     */
    interface LikeView extends c_2 {

        void showLikeResult();
    }
}

/*
 * View callback through which a like action reports completion to the screen.
 */
package com.soltefen.news.mvp.contract;

import com.jess.arms.mvp.IView;

public interface LikeContract {
    interface LikeView extends IView {

        void showLikeResult();
    }
}

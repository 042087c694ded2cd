/*
 * Empty view contract for a news list; it adds nothing to IView.
 */
package com.soltefen.news.mvp.contract;

import com.jess.arms.mvp.IView;

public interface NewsListContract {
    interface NewsListView extends IView {

    }
}

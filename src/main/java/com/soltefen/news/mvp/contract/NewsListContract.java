package com.soltefen.news.mvp.contract;

import com.jess.arms.mvp.c_2;

public interface NewsListContract {
    /**
     * Adds no callbacks beyond the base view contract.
     */
    interface NewsListView extends c_2 {

    }
}

/*
 * Album view callbacks for ending a refresh or a load-more pass.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

public interface SubmitContract {

    interface AlbumContractModel extends IView {
        void finishRefresh();
        void finishLoadMore();

    }

}

package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

public interface ReportUserContract {

    interface ReportUserView extends IView {


        /**
         * The only extra callback, and nothing carries report data to the view.
         */
        void hideLoading();

    }


}

/*
 * View contract that is told when a report submission succeeds.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

public interface ReportUserContract {

    interface ReportUserView extends IView {
        void onSubmitSuccess();

    }


}

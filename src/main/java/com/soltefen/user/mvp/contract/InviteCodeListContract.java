/*
 * Declares an empty view interface that adds nothing to IView.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

public interface InviteCodeListContract {

    interface InviteCodeListModel extends IView {

    }

}

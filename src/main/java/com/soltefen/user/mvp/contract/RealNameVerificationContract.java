/*
 * Declares an empty view interface that inherits only IView.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

public interface RealNameVerificationContract {

    interface RealNameContractView extends IView {

    }
}

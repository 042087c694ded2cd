/*
 * Declares empty view and model interfaces that only inherit the base IView and IModel methods.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface BigImageContract {

    interface BigImageContractView extends IView {

    }

    interface BigImageModel2 extends IModel {

    }
}

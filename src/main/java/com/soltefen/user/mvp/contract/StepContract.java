package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

public interface StepContract {

    interface BalanceListContractModel extends IView {

        /**
         * There is one parameterless callback per step instead of a single method taking a step
         * index.
         */
        void onStepOne();

        void onStepTwo();

        void onStepThree();
    }
}

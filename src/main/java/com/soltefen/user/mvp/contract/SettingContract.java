package com.soltefen.user.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IView;
import com.soltefen.user.mvp.model.entity.ChargeSettings;

public interface SettingContract {

    interface SettingView extends IView {

        void showProfile(ChargeSettings profile);

        void showTab(int position);

        void showProgress(int position, float value);

        /**
         * The argument order is top, bottom, left, right, not Android's usual left, top, right,
         * bottom.
         */
        void showBounds(int top, int bottom, int left, int right);

        Activity getActivity();
    }
}

/*
 * Settings view contract: it shows ChargeSettings, updates one charge by option, sets four integer
 * switch flags and a status through updateWechatStatus, and exposes its Activity.
 */
package com.soltefen.user.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IView;
import com.soltefen.user.mvp.model.entity.ChargeSettings;

public interface SettingContract {

    interface SettingView extends IView {
        void showSettings(ChargeSettings settings);
        void updateCharge(int option, float charge);
        void updateSwitches(int isMatching, int isVideo, int isVoice, int isText);
        void updateWechatStatus(int wechatStatus);
        Activity getActivity();

    }
}

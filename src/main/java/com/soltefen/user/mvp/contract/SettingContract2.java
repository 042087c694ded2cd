/*
 * View contract that receives a QR code URL to show.
 */
package com.soltefen.user.mvp.contract;

import com.jess.arms.mvp.IView;

public interface SettingContract2 {

    interface ShareQRCodeContract extends IView {
        void showQrCodeUrl(String qrCodeUrl);

    }
}

/*
 * Preset confirm dialog for an insufficient balance: cancel closes it, while submit closes it and
 * then routes to the wallet screen path through ArouterUtils, using the attached context. The
 * constructor sets the fixed title and message, so they are already in the fields when
 * onCreateView reads them.
 */
package me.jessyan.armscomponent.commonres.view.dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import me.jessyan.armscomponent.commonres.R;
import me.jessyan.armscomponent.commonsdk.utils.ArouterUtils;

public class PublicNoBalanceDialog extends PublicConfirmDialog {

    public PublicNoBalanceDialog() {
        title = "温馨提示";
        content = "您的余额不足，是否前往充值?";

        setButtonListener(R.id.btnCancel, new ButtonClickCallback() {
            @Override
            public void onClick2(DialogFragment dialog, View view) {
                dialog.dismiss();
            }
        });
        setButtonListener(R.id.btnSubmit, new ButtonClickCallback() {
            @Override
            public void onClick2(DialogFragment dialog, View view) {
                dialog.dismiss();
                ArouterUtils.startActivity(context, "/user/MyWalletActivity");
            }
        });
    }
}

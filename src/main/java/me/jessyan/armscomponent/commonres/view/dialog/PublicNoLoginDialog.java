/*
 * Preset confirm dialog asking the user to log in: the constructor fills the title and message
 * fields and registers callbacks for both buttons, which onCreateView later binds. Cancel only
 * dismisses; submit dismisses and then opens the login route with the context stored at attach
 * time.
 */
package me.jessyan.armscomponent.commonres.view.dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import me.jessyan.armscomponent.commonres.R;
import me.jessyan.armscomponent.commonsdk.utils.ArouterUtils;

public class PublicNoLoginDialog extends PublicConfirmDialog {

    public PublicNoLoginDialog() {
        title = "温馨提示";
        content = "您还未登陆，是否前往登录?";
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
                ArouterUtils.startActivity(context, "/login/LoginActivity");
            }
        });
    }
}

/*
 * Update prompt built from an AppVersionInfo. The message lists the new version name, the
 * installed version name and the change notes, and submit dismisses the dialog, then hands the
 * download URL to ApkDownloader. An update status of 0 shows the cancel button and lets back or
 * outside taps close the dialog. Any other status hides cancel and makes the dialog
 * non-cancelable.
 */
package me.jessyan.armscomponent.commonres.view.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.AppUtils;

import me.jessyan.armscomponent.commonres.R;
import me.jessyan.armscomponent.commonres.utils.ApkDownloader;
import me.jessyan.armscomponent.commonsdk.entity.AppVersionInfo;

public class PublicVersionUpdateDialog extends PublicConfirmDialog {
    private AppVersionInfo versionInfo;

    /**
     * The system recreates the dialog with this after a rotation. It has no version then, so it
     * closes (onCreate); the login screen checks again when it resumes, About us on the next tap.
     */
    public PublicVersionUpdateDialog() {
    }

    /**
     * dismissAllowingStateLoss permits the dismissal even after the fragment state has been saved.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (versionInfo == null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Example: a new version 2.1 on an installed 2.0 gives three labeled lines with v2.1 and v2.0,
     * followed by the change notes and a trailing newline.
     */
    public PublicVersionUpdateDialog(AppVersionInfo versionInfo) {
        this.versionInfo = versionInfo;

        title = "有新的版本";
        content = "最新版本：v" + versionInfo.getVersionName()
                + "\n当前版本：v" + AppUtils.getAppVersionName(AppUtils.getAppPackageName())
                + "\n更新内容：\n" + versionInfo.getModifyContent() + "\n";
        submitText = "去更新";
        cancelVisible = versionInfo.getUpdateStatus() == 0;

        setCancelable(versionInfo.getUpdateStatus() == 0);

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
                // Reads the field at click time, so the version set last, possibly through
                // setVersionInfo, is the one downloaded.
                ApkDownloader.download(context, PublicVersionUpdateDialog.this.versionInfo.getDownloadUrl());
            }
        });
    }

    /**
     * Updates a dialog that may already be showing: setContent and setCancelVisible also change
     * the live views, but the title and submit text stay as they were.
     */
    public void setVersionInfo(AppVersionInfo versionInfo) {
        this.versionInfo = versionInfo;
        setContent("最新版本：v" + versionInfo.getVersionName()
                + "\n当前版本：v" + AppUtils.getAppVersionName(AppUtils.getAppPackageName())
                + "\n更新内容：\n" + versionInfo.getModifyContent() + "\n");
        setCancelVisible(versionInfo.getUpdateStatus() == 0);
        setCancelable(versionInfo.getUpdateStatus() == 0);
    }
}

package me.jessyan.armscomponent.commonsdk.entity;

import java.io.Serializable;

/**
 * The newest app version on the server; updateStatus 0 lets the user skip it, 1 forces it.
 */
public class AppVersionInfo implements Serializable {
    private int versionCode;
    private String versionName;
    private String modifyContent;
    private int updateStatus;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getModifyContent() {
        return modifyContent;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}

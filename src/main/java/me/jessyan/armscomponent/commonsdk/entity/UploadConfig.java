package me.jessyan.armscomponent.commonsdk.entity;

import java.io.Serializable;

/**
 * Where uploaded files are served from.
 */
public class UploadConfig implements Serializable {
    private String qiniu_url;

    public String getQiniu_url() {
        return qiniu_url;
    }
}

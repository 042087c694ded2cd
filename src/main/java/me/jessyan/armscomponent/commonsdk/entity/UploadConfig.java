package me.jessyan.armscomponent.commonsdk.entity;

import java.io.Serializable;

/**
 * Where uploaded files are served from, and the words chat messages may not contain.
 */
public class UploadConfig implements Serializable {
    private String qiniu_url;
    private String sensitive_characters;

    public String getQiniu_url() {
        return qiniu_url;
    }

    public String getSensitive_characters() {
        return sensitive_characters;
    }
}

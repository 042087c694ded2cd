/*
 * Serializable entity with a long id, a content string and an int enabled flag, all reachable
 * through plain accessors.
 */
package com.soltefen.user.mvp.model.entity;

import java.io.Serializable;

public class MemberEntity implements Serializable {
    private long id;

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance must be
     * given an id and content. The enabled field is not set here and stays 0 until setEnabled is
     * called.
     */
    public MemberEntity(long id, String content) {
        this.id = id;
        this.content = content;
    }
    private String content;
    private int enabled;


    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    public int getEnabled() { return enabled; }

    public void setEnabled(int enabled) { this.enabled = enabled; }

}

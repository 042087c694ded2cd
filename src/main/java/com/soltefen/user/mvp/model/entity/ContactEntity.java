/*
 * Serializable id, title and value triple with plain accessors. It has only the implicit
 * no-argument constructor, so a new instance holds id 0 and null strings until the setters run.
 */
package com.soltefen.user.mvp.model.entity;

import java.io.Serializable;

public class ContactEntity implements Serializable {
    private long id;
    private String title;
    private String value;

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getValue() { return value; }

    public void setValue(String value) { this.value = value; }

}

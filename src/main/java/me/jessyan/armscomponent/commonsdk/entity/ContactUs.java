package me.jessyan.armscomponent.commonsdk.entity;

import java.io.Serializable;

/**
 * One contact line of a member (title such as "微信", and its value).
 */
public class ContactUs implements Serializable {
    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}

/*
 * One entry in a member's received gifts. It has no setters, so it is read-only after it is
 * filled.
 */
package me.jessyan.armscomponent.commonsdk.entity;

import java.io.Serializable;

/**
 * One gift given: createTime is in seconds.
 */
public class GiftRecord implements Serializable {
    /**
     * Seconds, so multiply by 1000 before using it as a Java millisecond time: 1,600,000,000
     * becomes 1,600,000,000,000.
     */
    private long createTime;
    private String giverName;
    private String iconUrl;
    private String name;
    /**
     * How many of the gift were given in this entry.
     */
    private int number;

    public long getCreateTime() {
        return createTime;
    }

    public String getGiverName() {
        return giverName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }
}

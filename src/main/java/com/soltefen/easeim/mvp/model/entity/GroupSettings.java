package com.soltefen.easeim.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's limits for a new group: the most members and how long a group lives.
 */
public class GroupSettings implements Serializable {
    @SerializedName("number")
    private int maxNumber;
    @SerializedName("pasttime")
    private int lifeTime;

    public int getMaxNumber() { return maxNumber; }

    public void setMaxNumber(int maxNumber) { this.maxNumber = maxNumber; }

    public int getLifeTime() { return lifeTime; }

    public void setLifeTime(int lifeTime) { this.lifeTime = lifeTime; }
}

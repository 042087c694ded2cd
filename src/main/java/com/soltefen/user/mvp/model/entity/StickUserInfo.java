/*
 * Extends the shared UserInfo with ranking and pinning data parsed by Gson; Gson also fills the
 * inherited UserInfo fields from the same JSON object.
 */
package com.soltefen.user.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

public class StickUserInfo extends UserInfo implements Serializable {

     // 用户排名
    @SerializedName("rank")
    private String rank;

    /**
     * Filled from "stick_pasttime"; the long is stored exactly as the server sends it, with no
     * unit conversion here.
     */
    @SerializedName("stick_pasttime")
    private long stickExcessTime;

    @SerializedName("stick_num")
    private int stickNumber;

    /**
     * stick_money maps to stickTotalPrice and now_gold to stickPrice; both are floats, so money
     * amounts carry float rounding.
     */
    @SerializedName("stick_money")
    private float stickTotalPrice;

    @SerializedName("now_gold")
    private float stickPrice;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public long getStickExcessTime() {
        return stickExcessTime;
    }

    public void setStickExcessTime(long stickExcessTime) {
        this.stickExcessTime = stickExcessTime;
    }

    public int getStickNumber() {
        return stickNumber;
    }

    public void setStickNumber(int stickNumber) {
        this.stickNumber = stickNumber;
    }

    public float getStickTotalPrice() {
        return stickTotalPrice;
    }

    public void setStickTotalPrice(float stickTotalPrice) {
        this.stickTotalPrice = stickTotalPrice;
    }

    public float getStickPrice() {
        return stickPrice;
    }

    public void setStickPrice(float stickPrice) {
        this.stickPrice = stickPrice;
    }
}

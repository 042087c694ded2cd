/*
 * Serializable record of a title, a time held as a string and a money amount held as a float. It
 * exposes them through plain getters and setters that do no checking, so unset fields read as null
 * or 0.
 */
package com.soltefen.user.mvp.model.entity;

import java.io.Serializable;

public class BalanceLog implements Serializable {
    private String title;
    private String time;
    private float money;

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getTime() { return time; }

    public void setTime(String time) { this.time = time; }

    public float getMoney() { return money; }

    public void setMoney(float money) { this.money = money; }

}

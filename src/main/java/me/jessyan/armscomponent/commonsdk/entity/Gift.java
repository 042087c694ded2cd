/*
 * A gift entry read from the server. Only gift_profit can be changed afterwards, through its
 * setter.
 */
package me.jessyan.armscomponent.commonsdk.entity;

import java.io.Serializable;

/**
 * A gift that can be sent; price is in coins.
 */
public class Gift implements Serializable {
    private long id;
    private String name;
    private String iconUrl;
    /**
     * Held as a double, while gift_profit is held as text.
     */
    private double price;
    private String gift_profit;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public double getPrice() {
        return price;
    }

    public String getGift_profit() {
        return gift_profit;
    }

    public void setGift_profit(String gift_profit) {
        this.gift_profit = gift_profit;
    }
}

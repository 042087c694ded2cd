package me.jessyan.armscomponent.commonsdk.entity;

import java.io.Serializable;

/**
 * The price of a call or red packet, and the tag the server gives it.
 */
public class CallPrice implements Serializable {
    private String data;
    private double money;

    public String getData() {
        return data;
    }

    public double getMoney() {
        return money;
    }
}

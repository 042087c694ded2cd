/*
 * Gson-mapped holder for an account balance and the server's "proportion" value, kept as
 * exchangeRatio. Both are floats and stay 0 when the JSON omits their keys.
 */
package com.soltefen.user.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BalanceInfo implements Serializable {

    @SerializedName("balance")
    private float balance;

    @SerializedName("proportion")
    private float exchangeRatio;

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public float getExchangeRatio() {
        return exchangeRatio;
    }

    public void setExchangeRatio(float exchangeRatio) {
        this.exchangeRatio = exchangeRatio;
    }
}

/*
 * Wallet configuration parsed by Gson: the balance, the "proportion" ratio, two int switches for
 * WeChat and Alipay, and the preset recharge amounts.
 */
package com.soltefen.user.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WalletSettings implements Serializable {

    @SerializedName("balance")
    private float balance;

    @SerializedName("proportion")
    private float ratio;

    /**
     * The wechat and alipay keys arrive as ints, not booleans; an absent key leaves the field at
     * 0, the same as an explicit 0.
     */
    @SerializedName("wechat")
    private int openWechat;

    @SerializedName("alipay")
    private int openAlipay;

    /**
     * rechargemoney is read as Float values; the list is null rather than empty when the key is
     * missing, and it keeps the order the server sent.
     */
    @SerializedName("rechargemoney")
    private List<Float> rechargeCoinList;

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public int getOpenWechat() {
        return openWechat;
    }

    public void setOpenWechat(int openWechat) {
        this.openWechat = openWechat;
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public int getOpenAlipay() {
        return openAlipay;
    }

    public void setOpenAlipay(int openAlipay) {
        this.openAlipay = openAlipay;
    }

    public List<Float> getRechargeCoinList() {
        return rechargeCoinList;
    }

    public void setRechargeCoinList(List<Float> rechargeCoinList) {
        this.rechargeCoinList = rechargeCoinList;
    }
}

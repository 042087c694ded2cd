/*
 * Groups the recharge and withdrawal requests, each a one-to-one call on WalletApi obtained from
 * the repository manager per call. Several methods reach endpoints under other names: the summary
 * reads getWithdraw, the status check sends submitUpgrade and the order goes to submitWithdraw. It
 * holds no state and returns each Observable unchanged.
 */
package com.soltefen.user.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.user.mvp.model.api.WalletApi;
import com.soltefen.user.mvp.model.entity.BalanceInfo;
import com.soltefen.user.mvp.model.entity.MemberUpgrade;
import com.soltefen.user.mvp.model.entity.WalletSettings;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;

public class RechargeModel extends BaseModel {
    public RechargeModel(IRepositoryManager iRepositoryManager) {
        super(iRepositoryManager);
    }

    public Observable<BaseResponse<WalletSettings>> fetchRechargeOptions() {
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).getRecharge();
    }

    /**
     * The int and float are passed in this order to submitRecharge, and the String payload of the
     * response reaches the caller untouched.
     */
    public Observable<BaseResponse<String>> submitRecharge(int floatCoin, float intrex) {
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).submitRecharge(floatCoin, intrex);
    }

    public Observable<BaseResponse<List<MemberUpgrade>>> fetchRechargeRecords() {
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).getMemberUpgrade();
    }

    /**
     * The order number and order type are sent to submitUpgrade as given, with no local check of
     * either value.
     */
    public Observable<BaseResponse<String>> checkRechargeStatus(long orderNo, int orderType) {
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).submitUpgrade(orderNo, orderType);
    }

    public Observable<BaseResponse<BalanceInfo>> fetchRechargeSummary() {
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).getWithdraw();
    }

    /**
     * All eight arguments go to submitWithdraw in the declared order, with intrex as a String here
     * and payInfo as a float, so swapping neighbouring strings will not be caught by the compiler.
     */
    public Observable<BaseResponse> submitRechargeOrder(int amount, String address, String zhiRemark, String countryNum, String list, String level, String intrex, float payInfo) {
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).submitWithdraw(amount, address,
                zhiRemark, countryNum, list, level, intrex, payInfo);
    }
}

/*
 * Declares the Retrofit endpoints for wallet work: reading withdrawal and recharge settings,
 * submitting a withdrawal, a recharge or a membership upgrade, and listing the upgrade options.
 * Read calls post no body and submit calls are form-encoded. Recharge and upgrade return a String
 * in the response data for the caller to act on.
 */
package com.soltefen.user.mvp.model.api;

import com.soltefen.user.mvp.model.entity.BalanceInfo;
import com.soltefen.user.mvp.model.entity.MemberUpgrade;
import com.soltefen.user.mvp.model.entity.WalletSettings;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WalletApi {
    /**
     * One call covers every payout method, which the applytype field selects; Retrofit leaves a
     * null account field out of the form, and money is posted as float text, so 50 becomes "50.0".
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.withdraw.submit")
    Observable<BaseResponse> submitWithdraw(
            @Field("applytype") int type,
            @Field("wechat") String wechat,
            @Field("realname") String realname,
            @Field("alipay") String alipay,
            @Field("bankname") String bankname,
            @Field("bankcard") String bankcard,
            @Field("bankaddress") String bankaddress,
            @Field("money") float money
    );

    /**
     * The parameter named type is posted under the id field, next to the pay_type code.
     */
    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.upgrade_submit")
    Observable<BaseResponse<String>> submitUpgrade(
            @Field("id") long type,
            @Field("pay_type") int pay_type
    );

    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.member.member_upgrade")
    Observable<BaseResponse<List<MemberUpgrade>>> getMemberUpgrade();

    @FormUrlEncoded
    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.recharge.submit")
    Observable<BaseResponse<String>> submitRecharge(
            @Field("pay_type") int pay_type,
            @Field("money") float money
    );

    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.withdraw")
    Observable<BaseResponse<BalanceInfo>> getWithdraw();

    @POST("index.php?i=96&c=entry&m=wx_shop&do=mobile&r=mulan.recharge")
    Observable<BaseResponse<WalletSettings>> getRecharge();
}

/*
 * Turns a server-issued payment entity into a WeChat PayReq and hands it to the WeChat app through
 * its SDK, after registering the entity's app id.
 */
package me.jessyan.armscomponent.commonsdk.utils.pay;

import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import me.jessyan.armscomponent.commonsdk.entity.PayEntity;

/**
 * Pays an order with WeChat; WeChat answers through WXPayEntryActivity.
 */
public class WechatPayUtils {
    public static boolean pay(PayEntity entity) {
        IWXAPI api = WXAPIFactory.createWXAPI(Utils.getApp(), entity.getAppid());
        api.registerApp(entity.getAppid());
        PayReq req = new PayReq();
        req.appId = entity.getAppid();
        req.partnerId = entity.getPartnerid();
        req.prepayId = entity.getPrepayid();
        req.packageValue = entity.getPackageValue();
        req.nonceStr = entity.getNoncestr();
        req.timeStamp = entity.getTimestamp();
        req.sign = entity.getSign();
        // The boolean only says whether the request was handed over; the payment outcome arrives
        // later through the callback activity.
        return api.sendReq(req);
    }
}

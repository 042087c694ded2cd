package me.jessyan.armscomponent.commonsdk.utils.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import org.simple.eventbus.EventBus;

import java.util.Map;

/**
 * Pays an order with Alipay; the answer arrives as a PayResultEvent.
 */
public class AliPayUtils {
    public static void pay(Activity activity, String orderInfo) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            EventBus.getDefault().post(new PayResultEvent(result));
        }).start();
    }
}

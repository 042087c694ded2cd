package me.jessyan.armscomponent.commonsdk.utils.pay;

import java.util.Map;

/**
 * Alipay's answer to a payment, relayed on the event bus: resultStatus 9000 paid, 6001 cancelled,
 * 6002 network error, anything else failed.
 */
public class PayResultEvent {
    private final String resultStatus;
    private final String memo;

    public PayResultEvent(Map<String, String> result) {
        this.resultStatus = result.get("resultStatus");
        this.memo = result.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}

package me.jessyan.armscomponent.commonsdk.entity;

/**
 * What WeChat answered, relayed on the event bus: type 1 login (with the auth code), 2 share, 3 pay.
 */
public class WxAuthEvent {
    private int type;
    private int errCode;
    private String code;

    public WxAuthEvent(int type, int errCode, String code) {
        this.type = type;
        this.errCode = errCode;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getCode() {
        return code;
    }
}

// Plain local stand-in for the Easemob IM SDK (in-memory, one JVM; no network).
package com.hyphenate.chat;

/** SDK options. acceptInvitationAlways defaults to false here (friend requests wait for accept/decline). */
public class EMOptions {
    private boolean acceptInvitationAlways, autoLogin = true, requireAck = true, requireDeliveryAck;

    public void setAcceptInvitationAlways(boolean value) { acceptInvitationAlways = value; }
    public boolean getAcceptInvitationAlways() { return acceptInvitationAlways; }
    public void setAutoLogin(boolean value) { autoLogin = value; }
    public boolean getAutoLogin() { return autoLogin; }
    public void setRequireAck(boolean value) { requireAck = value; }
    public boolean getRequireAck() { return requireAck; }
    public void setRequireDeliveryAck(boolean value) { requireDeliveryAck = value; }
    public boolean getRequireDeliveryAck() { return requireDeliveryAck; }
}

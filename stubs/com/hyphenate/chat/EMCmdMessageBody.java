// Plain local stand-in for the Easemob IM SDK (in-memory, one JVM; no network).
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

/** A command (not stored in conversations; delivered to onCmdMessageReceived). */
public class EMCmdMessageBody extends EMMessageBody {
    private final String action;
    private final Map<String, String> params;
    private boolean deliverOnlineOnly;

    public EMCmdMessageBody(String action) { this(action, null); }
    public EMCmdMessageBody(String action, Map<String, String> params) {
        this.action = action;
        this.params = params == null ? new HashMap<>() : new HashMap<>(params);
    }
    public String action() { return action; }
    public Map<String, String> getParams() { return params; }
    public boolean isDeliverOnlineOnly() { return deliverOnlineOnly; }
    public void deliverOnlineOnly(boolean onlineOnly) { deliverOnlineOnly = onlineOnly; }
    @Override public String toString() { return "cmd:\"" + action + "\""; }
}

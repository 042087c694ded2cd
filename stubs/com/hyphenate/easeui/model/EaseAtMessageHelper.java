// Plain local stand-in for the EaseUI kit (com.hyphenate.easeui, Easemob's chat UI module); own code written from the app's calls.
package com.hyphenate.easeui.model;

import android.text.TextUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "@" mentions in group chats. Outgoing: the nicknames picked while typing (addAtUser) are found
 * in the text as "@nickname". Incoming: a message mentions me when its em_at_list (JSON array of
 * ids, or of objects with "hx_id") holds my id, or everyone when em_at_all is 1 (or em_at_list is
 * "ALL"); parseMessages remembers such groups and writes at_type (1 me, 2 all) into the
 * conversation's ext field, which removeAtStatusToConversation clears.
 */
public class EaseAtMessageHelper {
    private static final EaseAtMessageHelper INSTANCE = new EaseAtMessageHelper();
    private static final String[] AT_ALL = {"@all", "@All", "@ALL", "@所有人", "@全体成员"};
    private final List<String> toAtUserList = new ArrayList<>();
    private final Set<String> atMeGroupList = new LinkedHashSet<>();

    private EaseAtMessageHelper() {}
    public static EaseAtMessageHelper get() { return INSTANCE; }

    /** Remembers a nickname (or id) picked for "@" in the message being typed. */
    public synchronized void addAtUser(String username) {
        if (username != null && !toAtUserList.contains(username)) toAtUserList.add(username);
    }
    public synchronized void cleanToAtUserList() { toAtUserList.clear(); }

    /** Whether the text holds "@" + one of the picked users. */
    public synchronized boolean containsAtUsername(String content) {
        if (TextUtils.isEmpty(content)) return false;
        for (String u : toAtUserList) if (content.contains("@" + u)) return true;
        return false;
    }
    /** Whether the text mentions everyone ("@all", "@所有人", "@全体成员"). */
    public boolean containsAtAll(String content) {
        if (TextUtils.isEmpty(content)) return false;
        for (String a : AT_ALL) if (content.contains(a)) return true;
        return false;
    }
    /** The picked users mentioned in the text, in the order they first appear in it (empty if none). */
    public synchronized List<String> getAtMessageUsernames(String content) {
        List<String> found = new ArrayList<>();
        if (TextUtils.isEmpty(content)) return found;
        for (String u : toAtUserList) if (content.contains("@" + u)) found.add(u);
        Collections.sort(found, (a, b) -> content.indexOf("@" + a) - content.indexOf("@" + b));
        return found;
    }

    /** Notes groups whose incoming messages mention me or everyone, and marks their conversations. */
    public void parseMessages(List<EMMessage> messages) {
        if (messages == null) return;
        for (EMMessage m : messages) {
            if (m == null || m.getChatType() != EMMessage.ChatType.GroupChat || m.direct() != EMMessage.Direct.RECEIVE) continue;
            int atType = isAtMeMsg(m) ? 1 : isAtAllMsg(m) ? 2 : 0;
            if (atType == 0) continue;
            String groupId = m.getTo();
            synchronized (this) { atMeGroupList.add(groupId); }
            EMConversation c = EMClient.getInstance().chatManager().getConversation(groupId);
            if (c == null) continue;
            JSONObject ext = ext(c);
            try { if (ext.optInt("at_type", 0) != 1) ext.put("at_type", atType); } catch (JSONException ignored) { }
            c.setExtField(ext.toString());
        }
    }
    public boolean isAtMeMsg(EMMessage message) {
        String me = EMClient.getInstance().getCurrentUser();
        if (message == null || me == null) return false;
        Object list = message.ext().get("em_at_list");
        JSONArray arr = null;
        try {
            if (list instanceof JSONArray) arr = (JSONArray) list;
            else if (list != null && list.toString().trim().startsWith("[")) arr = new JSONArray(list.toString());
        } catch (JSONException ignored) { }
        if (arr == null) return false;
        for (int i = 0; i < arr.length(); i++) {
            Object o = arr.opt(i);
            String id = o instanceof JSONObject ? ((JSONObject) o).optString("hx_id", null) : o == null ? null : o.toString();
            if (me.equals(id)) return true;
        }
        return false;
    }
    private static boolean isAtAllMsg(EMMessage m) {
        return m.getIntAttribute("em_at_all", 0) == 1 || "ALL".equalsIgnoreCase(m.getStringAttribute("em_at_list", ""));
    }

    public synchronized boolean hasAtMeMsg(String groupId) { return atMeGroupList.contains(groupId); }
    public synchronized void removeAtMeGroup(String groupId) { atMeGroupList.remove(groupId); }

    /** Drops at_type from the group conversation's ext field. */
    public void removeAtStatusToConversation(String groupId) {
        EMConversation c = EMClient.getInstance().chatManager().getConversation(groupId);
        if (c == null || TextUtils.isEmpty(c.getExtField()) || !c.getExtField().contains("at_type")) return;
        JSONObject ext = ext(c);
        ext.remove("at_type");
        c.setExtField(ext.length() == 0 ? "" : ext.toString());
    }

    private static JSONObject ext(EMConversation c) {
        String s = c.getExtField();
        if (!TextUtils.isEmpty(s)) {
            try { return new JSONObject(s); } catch (JSONException ignored) { }
        }
        return new JSONObject();
    }
}

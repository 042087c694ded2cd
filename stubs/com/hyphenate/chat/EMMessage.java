// Plain local stand-in for the Easemob IM SDK (in-memory, one JVM; no network).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message. Sender and each receiver hold their own copy (same msg id; direct SEND / RECEIVE).
 * Attributes keep their type; getters convert between numbers, booleans and numeric strings.
 */
public class EMMessage {
    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD }
    public enum ChatType { Chat, GroupChat, ChatRoom }
    public enum Direct { SEND, RECEIVE }
    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    private final Type type;
    private Direct direct;
    private ChatType chatType = ChatType.Chat;
    private Status status = Status.CREATE;
    private String msgId = UUID.randomUUID().toString(), from, to;
    private long msgTime = System.currentTimeMillis(), localTime = msgTime;
    private EMMessageBody body;
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private EMCallBack statusCallback;
    private boolean unread, acked, delivered, listened, needGroupAck;
    private int groupAckCount;

    private EMMessage(Type type, Direct direct) { this.type = type; this.direct = direct; }

    // ---- factories ----
    public static EMMessage createSendMessage(Type type) {
        EMMessage m = new EMMessage(type, Direct.SEND);
        m.from = EMClient.getInstance().getCurrentUser();
        return m;
    }
    public static EMMessage createReceiveMessage(Type type) {
        EMMessage m = new EMMessage(type, Direct.RECEIVE);
        m.to = EMClient.getInstance().getCurrentUser();
        m.unread = true;
        return m;
    }
    private static EMMessage send(Type type, EMMessageBody body, String to) {
        EMMessage m = createSendMessage(type);
        m.body = body;
        m.to = to;
        return m;
    }
    public static EMMessage createTxtSendMessage(String content, String to) { return send(Type.TXT, new EMTextMessageBody(content), to); }
    /** length: seconds. */
    public static EMMessage createVoiceSendMessage(String filePath, int length, String to) {
        // No check that the file exists, so this always returns a message; the real SDK logs an
        // error and returns null when the voice file is missing.
        return send(Type.VOICE, new EMVoiceMessageBody(new File(filePath), length), to);
    }
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String to) {
        // As with voice, a missing image file still yields a message here (with width and height
        // 0), where the real SDK returns null.
        EMImageMessageBody b = new EMImageMessageBody(new File(filePath));
        b.setSendOriginalImage(sendOriginalImage);
        return send(Type.IMAGE, b, to);
    }
    public static EMMessage createVideoSendMessage(String videoPath, String thumbPath, int duration, String to) {
        // A missing video file gives a size of 0 through File.length() and still yields a message,
        // where the real SDK returns null for a file that does not exist.
        return send(Type.VIDEO, new EMVideoMessageBody(videoPath, thumbPath, duration, new File(videoPath).length()), to);
    }

    /** The receiver's copy of a sent message. */
    EMMessage copyForReceiver() {
        EMMessage m = new EMMessage(type, Direct.RECEIVE);
        m.chatType = chatType; m.status = Status.SUCCESS; m.msgId = msgId; m.from = from; m.to = to;
        m.msgTime = msgTime; m.localTime = System.currentTimeMillis(); m.body = body; m.unread = true;
        m.delivered = true; m.needGroupAck = needGroupAck;
        for (Map.Entry<String, Object> e : attributes.entrySet()) m.attributes.put(e.getKey(), copyValue(e.getValue()));
        return m;
    }
    private static Object copyValue(Object v) {
        try {
            if (v instanceof JSONArray) return new JSONArray(v.toString());
            if (v instanceof JSONObject) return new JSONObject(v.toString());
        } catch (JSONException ignored) { }
        return v;
    }

    // ---- attributes ----
    public void setAttribute(String key, String value) { attributes.put(key, value); }
    public void setAttribute(String key, int value) { attributes.put(key, value); }
    public void setAttribute(String key, long value) { attributes.put(key, value); }
    public void setAttribute(String key, boolean value) { attributes.put(key, value); }
    public void setAttribute(String key, JSONArray value) { attributes.put(key, value); }
    public void setAttribute(String key, JSONObject value) { attributes.put(key, value); }
    /** All attributes (live map). */
    public Map<String, Object> ext() { return attributes; }

    private Object attr(String key) throws HyphenateException {
        Object v = attributes.get(key);
        if (v == null) throw new HyphenateException(EMError.MESSAGE_INVALID, "attribute " + key + " not found");
        return v;
    }
    private static HyphenateException wrongType(String key, Object v, String want) {
        return new HyphenateException(EMError.MESSAGE_INVALID, "attribute " + key + " = " + v + " is not " + want);
    }
    public String getStringAttribute(String key) throws HyphenateException { return String.valueOf(attr(key)); }
    public String getStringAttribute(String key, String def) {
        try { return getStringAttribute(key); } catch (HyphenateException e) { return def; }
    }
    public long getLongAttribute(String key) throws HyphenateException {
        Object v = attr(key);
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
        try { return Long.parseLong(v.toString().trim()); } catch (NumberFormatException e) { throw wrongType(key, v, "a number"); }
    }
    public long getLongAttribute(String key, long def) {
        try { return getLongAttribute(key); } catch (HyphenateException e) { return def; }
    }
    public int getIntAttribute(String key) throws HyphenateException { return (int) getLongAttribute(key); }
    public int getIntAttribute(String key, int def) {
        try { return getIntAttribute(key); } catch (HyphenateException e) { return def; }
    }
    public boolean getBooleanAttribute(String key) throws HyphenateException {
        Object v = attr(key);
        if (v instanceof Boolean) return (Boolean) v;
        if (v instanceof Number) return ((Number) v).longValue() != 0;
        String s = v.toString().trim();
        if (s.equalsIgnoreCase("true") || s.equals("1")) return true;
        if (s.equalsIgnoreCase("false") || s.equals("0")) return false;
        throw wrongType(key, v, "a boolean");
    }
    public boolean getBooleanAttribute(String key, boolean def) {
        try { return getBooleanAttribute(key); } catch (HyphenateException e) { return def; }
    }
    public JSONArray getJSONArrayAttribute(String key) throws HyphenateException {
        Object v = attr(key);
        if (v instanceof JSONArray) return (JSONArray) v;
        try { return new JSONArray(v.toString()); } catch (JSONException e) { throw wrongType(key, v, "a JSON array"); }
    }
    public JSONObject getJSONObjectAttribute(String key) throws HyphenateException {
        Object v = attr(key);
        if (v instanceof JSONObject) return (JSONObject) v;
        try { return new JSONObject(v.toString()); } catch (JSONException e) { throw wrongType(key, v, "a JSON object"); }
    }

    // ---- fields ----
    public Type getType() { return type; }
    public ChatType getChatType() { return chatType; }
    public void setChatType(ChatType chatType) { this.chatType = chatType; }
    public Direct direct() { return direct; }
    public void setDirection(Direct direct) { this.direct = direct; }
    public Status status() { return status; }
    public void setStatus(Status status) { this.status = status; }
    public String getMsgId() { return msgId; }
    public void setMsgId(String msgId) { this.msgId = msgId; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public String getTo() { return to; }
    public void setTo(String to) { this.to = to; }
    /** Group/room: the group id; single chat: the other user. */
    public String conversationId() {
        if (chatType != ChatType.Chat) return to;
        return direct == Direct.SEND ? to : from;
    }
    public long getMsgTime() { return msgTime; }
    public void setMsgTime(long msgTime) { this.msgTime = msgTime; }
    public long localTime() { return localTime; }
    public void setLocalTime(long localTime) { this.localTime = localTime; }
    public EMMessageBody getBody() { return body; }
    /** Sets the message's body (one body per message). */
    public void addBody(EMMessageBody body) { this.body = body; }
    public void setMessageStatusCallback(EMCallBack callback) { statusCallback = callback; }
    EMCallBack statusCallback() { return statusCallback; }
    public boolean isUnread() { return unread; }
    public void setUnread(boolean unread) { this.unread = unread; }
    public boolean isAcked() { return acked; }
    public void setAcked(boolean acked) { this.acked = acked; }
    public boolean isDelivered() { return delivered; }
    public void setDelivered(boolean delivered) { this.delivered = delivered; }
    public boolean isListened() { return listened; }
    public void setListened(boolean listened) { this.listened = listened; }
    public boolean isNeedGroupAck() { return needGroupAck; }
    public void setIsNeedGroupAck(boolean need) { needGroupAck = need; }
    public int groupAckCount() { return groupAckCount; }
    public void setGroupAckCount(int count) { groupAckCount = count; }

    @Override public String toString() {
        return "EMMessage{" + msgId + " " + type + " " + chatType + " " + direct + " " + from + "->" + to + " " + status + " " + body + " " + attributes + "}";
    }
}

// Plain local stand-in for the EaseUI kit (com.hyphenate.easeui, Easemob's chat UI module); own code written from the app's calls.
package com.hyphenate.easeui.utils;

import android.content.Context;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

public final class EaseCommonUtils {
    private EaseCommonUtils() {}

    /** 1 → Chat, 2 → GroupChat, anything else → ChatRoom. */
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        if (chatType == 1) return EMConversation.EMConversationType.Chat;
        if (chatType == 2) return EMConversation.EMConversationType.GroupChat;
        return EMConversation.EMConversationType.ChatRoom;
    }

    /** A text message "[name]" marked as a big expression (em_is_big_expression, em_expression_id). */
    public static EMMessage createExpressionMessage(String toChatUsername, String expressionName, String identityCode) {
        EMMessage message = EMMessage.createTxtSendMessage("[" + expressionName + "]", toChatUsername);
        message.setAttribute("em_is_big_expression", true);
        if (identityCode != null) message.setAttribute("em_expression_id", identityCode);
        return message;
    }

    /** One-line summary of a message for lists: the text, or [图片]/[语音]/[视频]/[文件]/[位置]. */
    public static String getMessageDigest(EMMessage message, Context context) {
        if (message == null) return "";
        switch (message.getType()) {
            case TXT: {
                EMTextMessageBody body = message.getBody() instanceof EMTextMessageBody ? (EMTextMessageBody) message.getBody() : null;
                return body == null || body.getMessage() == null ? "" : body.getMessage();
            }
            case IMAGE: return "[图片]";
            case VOICE: return "[语音]";
            case VIDEO: return "[视频]";
            case FILE: return "[文件]";
            case LOCATION: return "[位置]";
            default: return "";
        }
    }
}

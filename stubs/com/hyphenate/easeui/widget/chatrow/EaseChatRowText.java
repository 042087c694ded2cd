// Plain local stand-in for the EaseUI kit (com.hyphenate.easeui, Easemob's chat UI module); own code written from the app's calls.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;

/** Built-in row for text (and, as its digest, any type without a row of its own). */
public class EaseChatRowText extends EaseChatRow {
    private TextView contentView;

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override protected void onInflateView() {
        contentView = new TextView(context);
        contentView.setTextSize(16);
        contentView.setTextColor(0xFF333333);
        buildDefaultRow(contentView);
    }
    @Override protected void onFindViewById() {}
    @Override protected void onSetUpView() {
        CharSequence text = message.getBody() instanceof EMTextMessageBody
                ? ((EMTextMessageBody) message.getBody()).getMessage() : EaseCommonUtils.getMessageDigest(message, context);
        contentView.setText(EaseSmileUtils.getSmiledText(context, text), TextView.BufferType.SPANNABLE);
    }
    @Override protected void onViewUpdate(EMMessage msg) { showSendStatus(msg); }
}

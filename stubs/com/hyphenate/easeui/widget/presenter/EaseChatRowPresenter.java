// Plain local stand-in for the EaseUI kit (com.hyphenate.easeui, Easemob's chat UI module); own code written from the app's calls.
package com.hyphenate.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/** Makes the row of a custom message; may also handle a bubble tap the list's listener left unhandled. */
public abstract class EaseChatRowPresenter {
    public EaseChatRow createChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        return onCreateChatRow(context, message, position, adapter);
    }

    protected abstract EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter);

    /** Bubble tapped and the list's MessageListItemClickListener.onBubbleClick returned false; true = handled. */
    public boolean onBubbleClick(EMMessage message) { return false; }
}

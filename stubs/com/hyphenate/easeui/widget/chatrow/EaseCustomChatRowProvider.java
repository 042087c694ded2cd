// Plain local stand-in for the EaseUI kit (com.hyphenate.easeui, Easemob's chat UI module); own code written from the app's calls.
package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

/** Lets the app show some messages with its own rows: return a presenter for them, null for the built-in rows. */
public interface EaseCustomChatRowProvider {
    int getCustomChatRowTypeCount();
    int getCustomChatRowType(EMMessage message);
    EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}

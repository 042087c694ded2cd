/*
 * Supplies EaseChatRowRecall as the row view EaseChatRowPresenter builds, passing the context,
 * message, position and adapter through unchanged.
 */
package com.soltefen.easeim.mvp.ui.widget.message;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public class ChatRowRecallPresenter extends EaseChatRowPresenter {
    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        return new EaseChatRowRecall(context, message, position, adapter);
    }

}

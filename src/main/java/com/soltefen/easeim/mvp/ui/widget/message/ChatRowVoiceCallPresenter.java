/*
 * Supplies ChatRowVoiceCall as the row view EaseChatRowPresenter builds, passing the context,
 * message, position and adapter straight through.
 */
package com.soltefen.easeim.mvp.ui.widget.message;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public class ChatRowVoiceCallPresenter extends EaseChatRowPresenter {
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {

        return new ChatRowVoiceCall(cxt, message, position, adapter);
    }
}

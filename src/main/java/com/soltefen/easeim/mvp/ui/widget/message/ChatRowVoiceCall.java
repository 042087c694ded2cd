/*
 * Shows a call-record message as one line of tip text. The row inflates the tip layout and finds
 * its text view, then onSetUpView writes the body text with a video-call or voice-call tag in
 * front. Updates change nothing.
 */
package com.soltefen.easeim.mvp.ui.widget.message;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.soltefen.easeim.R;

/**
 * A call record in the chat (is_voice_call / is_video_call): its text, e.g. the call duration.
 */
public class ChatRowVoiceCall extends EaseChatRow {
    TextView messageView;

    public ChatRowVoiceCall(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.row_tip_text, this);
    }

    @Override
    protected void onFindViewById() {
        messageView = findViewById(R.id.tv_message);
    }

    @Override
    public void onSetUpView() {
        // A message without is_video_call gets the voice-call tag, even if it has neither flag.
        // The cast below expects a text body; any other body type throws ClassCastException.
        String kind = message.getBooleanAttribute("is_video_call", false) ? "[视频通话] " : "[语音通话] ";
        messageView.setText(kind + ((EMTextMessageBody) message.getBody()).getMessage());
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
    }
}

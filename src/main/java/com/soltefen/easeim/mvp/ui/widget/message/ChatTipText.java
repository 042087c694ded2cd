/*
 * Shows a tip-text row, using one layout for both directions. When the "message_type" attribute is
 * 3 the text comes from the message's text body; otherwise it comes from the "message_content"
 * attribute. Send status never changes how the row looks.
 */
package com.soltefen.easeim.mvp.ui.widget.message;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.soltefen.easeim.R;

import java.util.List;

/**
 * 提示文本 消息
 */
public class ChatTipText extends EaseChatRow {
    TextView messageView;

    public ChatTipText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context,  message,  position, adapter);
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
        String content;
        // A missing "message_type" yields -1 and so takes the attribute path.
        int messageType = message.getIntAttribute("message_type",-1);
        if(messageType == 3){
            // Type 3 requires a text body, because any other body type fails this cast with
            // ClassCastException.
            EMTextMessageBody textBody = (EMTextMessageBody) message.getBody();
            content = textBody.getMessage();
        } else{
            // A missing "message_content" gives an empty row rather than an exception.
            content = message.getStringAttribute("message_content","");
        }
        messageView.setText(content);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // Every handler below is empty, so this row looks the same in each send status.
        switch (msg.status()) {
            case CREATE:
                onCreateState();
                break;
            case SUCCESS:
                onSuccessState();
                break;
            case FAIL:
                onFailState();
                break;
            case INPROGRESS:
                onInProgressState();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the group read-ack count on the UI thread.
     *
     * @param ackCount number of users who acked the message
     */
    public void updateAckCount(final int ackCount) {
        // The null check covers layouts without an ackedView. post moves the update onto the
        // view's UI thread.
        if (ackedView != null) {
            ackedView.post(new Runnable() {
                @Override
                public void run() {
                    ackedView.setVisibility(VISIBLE);
                    ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), ackCount));
                }
            });
        }
    }

    /**
     * Passes only the number of acking users on to updateAckCount.
     */
    private EaseDingMessageHelper.IAckUserUpdateListener ackUserListener = new EaseDingMessageHelper.IAckUserUpdateListener() {

        @Override
        public void onUpdate(List<String> userList) {
            updateAckCount(userList.size());
        }

    };

    private void onCreateState() {
    }

    private void onSuccessState() {
    }

    private void onFailState() {
    }

    private void onInProgressState() {
    }
}

/*
 * Shows a recall notice. A sent message uses the self-recall string, and a received one uses the
 * user-recall string with the sender's id from getFrom() filled in.
 */
package com.soltefen.easeim.mvp.ui.widget.message;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.soltefen.easeim.R;

/**
 * 撤回
 */
public class EaseChatRowRecall extends EaseChatRow {
    private TextView contentView;

    public EaseChatRowRecall(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.row_recall_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView)findViewById(R.id.text_content);
    }

    @Override
    protected void onSetUpView() {
        String content;
        if(message.direct() == EMMessage.Direct.SEND){
            // Even with no arguments, String.format treats the resource as a format string, so a
            // literal percent sign in it must be written as %%.
            content = String.format(context.getString(R.string.msg_recall_by_self));
        }else{
            content = String.format(context.getString(R.string.msg_recall_by_user), message.getFrom());
        }
        contentView.setText(content);
    }

    /**
     * Left empty, so status changes never redraw a recall row.
     */
    @Override
    protected void onViewUpdate(EMMessage msg) {

    }

}

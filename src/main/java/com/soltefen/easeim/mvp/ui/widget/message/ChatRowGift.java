/*
 * Renders a gift message as a chat row. The layout depends on whether the message was received or
 * sent. The gift's name, count, icon, total value and total profit are read from message
 * attributes. Send status switches the inherited progress bar and status icon. A successful send
 * registers a ding read-ack listener, and the acked counts it reports are posted to the UI thread.
 * The EaseChatRow base supplies the inherited views and calls these hooks.
 */
package com.soltefen.easeim.mvp.ui.widget.message;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.exceptions.HyphenateException;
import com.soltefen.easeim.R;

import java.util.List;

import me.jessyan.armscomponent.commonres.utils.ImageLoader;

/**
 * 礼物 消息
 */
public class ChatRowGift extends EaseChatRow {
    private TextView giftNameView;
    private TextView tipsView;
    private ImageView giftIconView;
    private TextView profitView;

    public ChatRowGift(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Received and sent messages use different layouts, so both must contain every id looked
        // up in onFindViewById.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.row_received_gift :
                R.layout.row_sent_gift, this);
    }

    @Override
    protected void onFindViewById() {
        giftNameView = findViewById(R.id.tv_gift_name);
        tipsView = findViewById(R.id.tv_tips);
        giftIconView = findViewById(R.id.iv_gift);
        profitView = findViewById(R.id.tv_profit);
    }

    @Override
    public void onSetUpView() {
        try {
            // The name and icon lookups have no default and can throw HyphenateException, which
            // skips all later setup. Number, price and profit fall back to 0.
            String name = message.getStringAttribute("gift_name");
            String icon = message.getStringAttribute("gift_icon_url");
            int num = message.getIntAttribute("gift_number",0);
            String priceStr = message.getStringAttribute("gift_price","0");
            String profitStr = message.getStringAttribute("gift_profit","0");
            if(message.direct() == EMMessage.Direct.RECEIVE){
                giftNameView.setText(String.format("收到 %s x%d",name,num));
            } else{
                giftNameView.setText(String.format("送出 %s x%d",name,num));
            }
            ImageLoader.loadImage(context, icon,giftIconView);
            // Totals are unit value times count. For example, price "12.5" with num 3 gives 37.5,
            // shown with no decimals as "价值 38金币". Profit "0.3" times 3 gives about 0.9, shown as
            // "收益 0.90金币". Both strings must parse as numbers, because the catch covers only
            // HyphenateException.
            tipsView.setText(String.format("价值 %.0f金币",Float.valueOf(priceStr)*num));
            profitView.setText(String.format("收益 %.2f金币",Double.valueOf(profitStr)*num));
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // CREATE and INPROGRESS show the spinner, FAIL shows the status icon and SUCCESS hides
        // both. Any other status leaves the row unchanged.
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
        // The null check skips layouts without an ackedView. post queues the update on the view's
        // UI thread, so the listener may call this from any thread.
        if(ackedView != null) {
            ackedView.post(new Runnable() {
                @Override
                public void run() {
                    ackedView.setVisibility(VISIBLE);
                    ackedView.setText(String.format(getContext().getString(com.hyphenate.easeui.R.string.group_ack_read_count), ackCount));
                }
            });
        }
    }

    /**
     * Set as this message's user-update listener in onSuccessState. It shows only how many users
     * acked, not who.
     */
    private EaseDingMessageHelper.IAckUserUpdateListener ackUserListener = new EaseDingMessageHelper.IAckUserUpdateListener() {

        @Override
        public void onUpdate(List<String> userList) {
            updateAckCount(userList.size());
        }

    };

    private void onCreateState() {
        progressBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
    }

    private void onSuccessState() {
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);

        // Only ding messages show the acked count right away, seeded from groupAckCount(). Later
        // counts arrive through ackUserListener.
        if (EaseDingMessageHelper.get().isDingMessage(message)) {
            if(ackedView != null) {
                ackedView.setVisibility(View.VISIBLE);

                int ackCount = message.groupAckCount();
                ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), ackCount));
            }
        }

        // Registered on each success update, whether or not the message is a ding message.
        EaseDingMessageHelper.get().setUserUpdateListener(message, ackUserListener);
    }

    private void onFailState() {
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
    }

    private void onInProgressState() {
        progressBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
    }
}

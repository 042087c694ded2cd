/*
 * Renders a video message row. The row picks the received or sent layout, loads the "video_url"
 * attribute as the thumbnail image, and shows the "video_lenght" attribute formatted by
 * DateUtils.toTime. Send status toggles the inherited progress bar and status icon. A successful
 * send registers a ding read-ack listener whose updates are posted to the UI thread.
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
import com.hyphenate.util.DateUtils;
import com.soltefen.easeim.R;

import java.util.List;

import me.jessyan.armscomponent.commonres.utils.ImageLoader;

/**
 * 视频 消息
 */
public class ChatRowMyVideo extends EaseChatRow {
    // 视频截图
    private ImageView thumbnailView;
    // 视频大小
    private TextView sizeView;
    // 视频时长
    private TextView lengthView;

    public ChatRowMyVideo(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Both layouts must hold every id looked up in onFindViewById.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.row_received_video :
                R.layout.row_sent_video, this);
    }

    @Override
    protected void onFindViewById() {
        //视频截图
        thumbnailView = (ImageView) findViewById(R.id.chatting_content_iv);
        //视频大小
        sizeView = (TextView) findViewById(R.id.chatting_size_iv);
        //视频时长
        lengthView = findViewById(R.id.chatting_length_iv);
        //发送状态图标
        ImageView video_status = findViewById(R.id.chatting_status_btn);
        // percentageView is an inherited field, filled from the same inflated layout as the row's
        // own views.
        percentageView = (TextView) findViewById(R.id.percentage);
    }

    @Override
    public void onSetUpView() {
        try {
            // Both attributes are read before anything is shown, and neither has a default. If
            // either is missing, HyphenateException is thrown and both the thumbnail and the
            // length stay unset.
            String videoUrl = message.getStringAttribute("video_url");
            int time = message.getIntAttribute("video_lenght");
            ImageLoader.loadImage(context, videoUrl,thumbnailView);
            lengthView.setText(DateUtils.toTime(time));
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // CREATE and INPROGRESS show the spinner, FAIL shows the status icon and SUCCESS hides
        // both. Other statuses change nothing.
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
        // Skipped when the layout has no ackedView. post runs the update on the view's UI thread,
        // so callers on other threads are fine.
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
     * Set as the message's user-update listener in onSuccessState. It shows the number of acking
     * users, not their names.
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

        // Ding messages show their current group ack count at once. Later counts arrive through
        // ackUserListener.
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

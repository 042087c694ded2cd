// Plain local stand-in for the EaseUI kit (com.hyphenate.easeui, Easemob's chat UI module); own code written from the app's calls.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.utils.EaseImageUtils;
import com.hyphenate.util.DateUtils;

/** Built-in row for video: its thumbnail with the duration on it. */
public class EaseChatRowVideo extends EaseChatRow {
    private ImageView thumbView;
    private TextView durationView;

    public EaseChatRowVideo(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override protected void onInflateView() {
        FrameLayout box = new FrameLayout(context);
        box.setBackgroundColor(Color.BLACK);
        thumbView = new ImageView(context);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        box.addView(thumbView, new FrameLayout.LayoutParams(dp(120), dp(160)));
        // Only the duration is laid over the thumbnail, while EaseUI's video row also shows the
        // file size and a play icon.
        durationView = new TextView(context);
        durationView.setTextColor(Color.WHITE);
        durationView.setTextSize(12);
        durationView.setPadding(dp(4), dp(2), dp(4), dp(2));
        box.addView(durationView, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
        buildDefaultRow(box);
    }
    @Override protected void onFindViewById() {}
    @Override protected void onSetUpView() {
        if (!(message.getBody() instanceof EMVideoMessageBody)) return;
        EMVideoMessageBody b = (EMVideoMessageBody) message.getBody();
        if (!EaseImageUtils.load(thumbView, b.getLocalThumb(), dp(160)) && !EaseImageUtils.load(thumbView, b.getThumbnailUrl(), dp(160)))
            thumbView.setImageDrawable(null);
        durationView.setText(DateUtils.toTime(b.getDuration() * 1000));
    }
    @Override protected void onViewUpdate(EMMessage msg) { showSendStatus(msg); }
}

// Plain local stand-in for the EaseUI kit (com.hyphenate.easeui, Easemob's chat UI module); own code written from the app's calls.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseImageUtils;
import java.io.File;

/** Built-in row for images: the thumbnail (local file if present, else the url). */
public class EaseChatRowImage extends EaseChatRow {
    private ImageView imageView;

    public EaseChatRowImage(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override protected void onInflateView() {
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setMaxWidth(dp(140));
        imageView.setMaxHeight(dp(180));
        imageView.setMinimumWidth(dp(60));
        imageView.setMinimumHeight(dp(60));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        buildDefaultRow(imageView);
    }
    @Override protected void onFindViewById() {}
    @Override protected void onSetUpView() {
        if (!(message.getBody() instanceof EMImageMessageBody)) return;
        EMImageMessageBody b = (EMImageMessageBody) message.getBody();
        for (String src : new String[]{b.thumbnailLocalPath(), b.getLocalUrl(), b.getThumbnailUrl(), b.getRemoteUrl()}) {
            if (src == null || (!src.startsWith("http") && !new File(src).isFile())) continue;
            if (EaseImageUtils.load(imageView, src, dp(180))) return;
        }
        imageView.setImageDrawable(null);
    }
    @Override protected void onViewUpdate(EMMessage msg) { showSendStatus(msg); }
}

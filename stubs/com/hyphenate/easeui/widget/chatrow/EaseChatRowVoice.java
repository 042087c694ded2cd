// Plain local stand-in for the EaseUI kit (com.hyphenate.easeui, Easemob's chat UI module); own code written from the app's calls.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import java.io.File;

/** Built-in row for voice: its length; a tap plays it (again: stops), and marks it listened. */
public class EaseChatRowVoice extends EaseChatRow {
    private static MediaPlayer player;
    private static String playingMsgId;
    private TextView lengthView;

    public EaseChatRowVoice(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override protected void onInflateView() {
        lengthView = new TextView(context);
        lengthView.setTextSize(16);
        lengthView.setTextColor(0xFF333333);
        buildDefaultRow(lengthView);
    }
    @Override protected void onFindViewById() {}
    @Override protected void onSetUpView() {
        int len = message.getBody() instanceof EMVoiceMessageBody ? ((EMVoiceMessageBody) message.getBody()).getLength() : 0;
        boolean unheard = message.direct() == EMMessage.Direct.RECEIVE && !message.isListened();
        lengthView.setText((message.getMsgId().equals(playingMsgId) ? "■ " : "▶ ") + len + "''" + (unheard ? " ●" : ""));
    }
    @Override protected void onViewUpdate(EMMessage msg) { showSendStatus(msg); }

    @Override void handleBubbleClick() {
        boolean wasPlaying = message.getMsgId().equals(playingMsgId);
        stopPlaying();
        if (!wasPlaying && message.getBody() instanceof EMVoiceMessageBody) {
            EMVoiceMessageBody b = (EMVoiceMessageBody) message.getBody();
            String src = b.getLocalUrl() != null && new File(b.getLocalUrl()).isFile() ? b.getLocalUrl() : b.getRemoteUrl();
            // Only the message object's own flag is set, while EaseUI's voice player also reports
            // the voice as listened through the chat manager.
            message.setListened(true);
            try {
                MediaPlayer mp = new MediaPlayer();
                mp.setDataSource(src);
                mp.setOnCompletionListener(m -> { stopPlaying(); refreshList(); });
                mp.prepare();
                mp.start();
                player = mp;
                playingMsgId = message.getMsgId();
            } catch (Exception | Error e) {
                android.widget.Toast.makeText(context, "无法播放语音", android.widget.Toast.LENGTH_SHORT).show();
            }
        }
        refreshList();
    }
    private void refreshList() { if (adapter != null) adapter.notifyDataSetChanged(); }

    private static void stopPlaying() {
        MediaPlayer p = player;
        player = null;
        playingMsgId = null;
        if (p == null) return;
        try { p.stop(); } catch (RuntimeException ignored) { }
        p.release();
    }
}

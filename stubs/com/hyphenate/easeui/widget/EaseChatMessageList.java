// Plain local stand-in for the EaseUI kit (com.hyphenate.easeui, Easemob's chat UI module); own code written from the app's calls.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowImage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVideo;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVoice;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

/**
 * The messages of one conversation in a ListView inside a SwipeRefreshLayout. init() binds the
 * conversation; refresh() re-reads its loaded messages (getAllMessages) and marks them read. Rows:
 * the provider's custom row when it returns a presenter, else the built-in text / image / voice /
 * video row. refresh calls from other threads are posted to the main thread.
 */
public class EaseChatMessageList extends FrameLayout {
    /** Taps on a row. */
    public interface MessageListItemClickListener {
        void onUserAvatarClick(String username, EMMessage message);
        /** The failed-status icon of a sent message was tapped. */
        boolean onResendClick(EMMessage message);
        void onUserAvatarLongClick(String username, String nickname);
        void onBubbleLongClick(View v, EMMessage message);
        /** true = handled (then neither the row's presenter nor the built-in row acts). */
        boolean onBubbleClick(EMMessage message);
        /** A sent message shown while still in progress. */
        void onMessageInProgress(EMMessage message);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    private final MessageAdapter adapter = new MessageAdapter();
    private EMConversation conversation;
    private String toChatUsername;
    private int chatType;
    private EaseCustomChatRowProvider provider;
    private MessageListItemClickListener itemClickListener;
    private boolean showUserNick;
    private EMMessage[] messages = new EMMessage[0];

    public EaseChatMessageList(Context context) { super(context); build(); }
    public EaseChatMessageList(Context context, AttributeSet attrs) { super(context, attrs); build(); }
    public EaseChatMessageList(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); build(); }

    private void build() {
        swipeRefreshLayout = new SwipeRefreshLayout(getContext());
        listView = new ListView(getContext());
        listView.setId(View.generateViewId());
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        swipeRefreshLayout.addView(listView, new ViewGroup.LayoutParams(-1, -1));
        addView(swipeRefreshLayout, new LayoutParams(-1, -1));
        listView.setAdapter(adapter);
    }

    /** chatType: 1 single, 2 group, 3 chat room. */
    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider provider) {
        this.toChatUsername = toChatUsername;
        this.chatType = chatType;
        this.provider = provider;
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EaseCommonUtils.getConversationType(chatType), true);
        refreshSelectLast();
    }

    public void setShowUserNick(boolean showUserNick) { this.showUserNick = showUserNick; }
    public SwipeRefreshLayout getSwipeRefreshLayout() { return swipeRefreshLayout; }
    public ListView getListView() { return listView; }
    public void setItemClickListener(MessageListItemClickListener listener) { itemClickListener = listener; }
    /** The messages shown now, oldest first. */
    public EMMessage[] getMessages() { return messages; }

    public void refresh() { onMain(() -> { reload(); adapter.notifyDataSetChanged(); }); }

    /** Refreshes and scrolls to the last message. */
    public void refreshSelectLast() {
        onMain(() -> {
            reload();
            adapter.notifyDataSetChanged();
            if (messages.length > 0) listView.setSelection(messages.length - 1);
        });
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run(); else handler.post(r);
    }
    private void reload() {
        if (conversation == null && toChatUsername != null)
            conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EaseCommonUtils.getConversationType(chatType), true);
        if (conversation == null) { messages = new EMMessage[0]; return; }
        messages = conversation.getAllMessages().toArray(new EMMessage[0]);
        conversation.markAllMessagesAsRead();
    }

    /** What a recycled row was made for. */
    private static final class RowTag {
        final EMMessage message; final int type; final EaseChatRowPresenter presenter;
        RowTag(EMMessage m, int t, EaseChatRowPresenter p) { message = m; type = t; presenter = p; }
    }

    /**
     * Neither getViewTypeCount nor getItemViewType is overridden, and the provider's
     * getCustomChatRowTypeCount is never called. The ListView therefore treats every row as one
     * type and may hand any recycled row to any position, unlike EaseUI's message adapter, which
     * declares a view type for each row kind. getView keeps a recycled row only when its tag names
     * the same message object and the same type; otherwise it builds a new row.
     */
    private final class MessageAdapter extends BaseAdapter {
        @Override public int getCount() { return messages.length; }
        @Override public EMMessage getItem(int position) { return messages[position]; }
        @Override public long getItemId(int position) { return position; }

        /** Custom rows: 100 + provider type; built-in: message type and direction. */
        private int typeOf(EMMessage m) {
            int custom = provider == null ? 0 : provider.getCustomChatRowType(m);
            if (custom > 0) return 100 + custom;
            return m.getType().ordinal() * 2 + (m.direct() == EMMessage.Direct.SEND ? 0 : 1);
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage m = messages[position];
            int type = typeOf(m);
            EaseChatRow row = null;
            EaseChatRowPresenter presenter = null;
            if (convertView instanceof EaseChatRow && convertView.getTag() instanceof RowTag) {
                RowTag tag = (RowTag) convertView.getTag();
                if (tag.message == m && tag.type == type) { row = (EaseChatRow) convertView; presenter = tag.presenter; }
            }
            if (row == null) {
                presenter = provider == null ? null : provider.getCustomChatRow(m, position, this);
                if (presenter != null) row = presenter.createChatRow(getContext(), m, position, this);
                if (row == null) { presenter = null; row = builtIn(m, position); }
                row.setTag(new RowTag(m, type, presenter));
            }
            row.setUpView(m, position, itemClickListener, presenter, showUserNick);
            return row;
        }

        private EaseChatRow builtIn(EMMessage m, int position) {
            switch (m.getType()) {
                case IMAGE: return new EaseChatRowImage(getContext(), m, position, this);
                case VOICE: return new EaseChatRowVoice(getContext(), m, position, this);
                case VIDEO: return new EaseChatRowVideo(getContext(), m, position, this);
                default: return new EaseChatRowText(getContext(), m, position, this);
            }
        }
    }
}

// Plain local stand-in for the EaseUI kit (com.hyphenate.easeui, Easemob's chat UI module); own code written from the app's calls.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseImageUtils;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.util.DateUtils;
import java.util.Date;

/**
 * One message in the chat list. The constructor calls onInflateView() (a subclass inflates its
 * layout into this), then fills the common views still null from the inflated layout by id name
 * (timestamp, iv_userhead, tv_userid, bubble, progress_bar, msg_status, tv_ack, tv_delivered,
 * percentage), then onFindViewById(). progressBar and statusView are never null (a detached view
 * stands in when the layout lacks them). setUpView(...) shows a message: time, avatar, nick and
 * acks, then onSetUpView(), onViewUpdate(message), and wires taps on the bubble, avatar and the
 * failed-status icon to the list's MessageListItemClickListener.
 */
public abstract class EaseChatRow extends LinearLayout {
    protected LayoutInflater inflater;
    protected Context context;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;

    protected TextView timeStampView;
    protected ImageView userAvatarView;
    protected View bubbleLayout;
    protected TextView usernickView;
    protected TextView percentageView;
    protected ProgressBar progressBar;
    protected ImageView statusView;
    protected TextView ackedView;
    protected TextView deliveredView;

    protected EaseChatMessageList.MessageListItemClickListener itemClickListener;
    private EaseChatRowPresenter presenter;
    private boolean showUserNick;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        onInflateView();
        findCommonViews();
        onFindViewById();
    }

    /** Inflate/build this row's views into this. */
    protected abstract void onInflateView();
    /** Find this row's own views. */
    protected abstract void onFindViewById();
    /** Show the message's content. */
    protected abstract void onSetUpView();
    /** Show the message's send status (called after onSetUpView). */
    protected abstract void onViewUpdate(EMMessage msg);

    public void setUpView(EMMessage message, int position, EaseChatMessageList.MessageListItemClickListener itemClickListener,
                          EaseChatRowPresenter presenter, boolean showUserNick) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        this.presenter = presenter;
        this.showUserNick = showUserNick;
        setUpBaseView();
        onSetUpView();
        onViewUpdate(message);
        setClickListeners();
        if (itemClickListener != null && message.direct() == EMMessage.Direct.SEND && message.status() == EMMessage.Status.INPROGRESS)
            itemClickListener.onMessageInProgress(message);
    }

    /** Built-in rows: a tap on the bubble nobody else handled. */
    void handleBubbleClick() {}

    // ---- internals ----
    private void findCommonViews() {
        if (timeStampView == null) timeStampView = byName("timestamp", TextView.class);
        if (userAvatarView == null) userAvatarView = byName("iv_userhead", ImageView.class);
        if (usernickView == null) usernickView = byName("tv_userid", TextView.class);
        if (bubbleLayout == null) bubbleLayout = byName("bubble", View.class);
        if (progressBar == null) progressBar = byName("progress_bar", ProgressBar.class);
        if (statusView == null) statusView = byName("msg_status", ImageView.class);
        if (ackedView == null) ackedView = byName("tv_ack", TextView.class);
        if (deliveredView == null) deliveredView = byName("tv_delivered", TextView.class);
        if (percentageView == null) percentageView = byName("percentage", TextView.class);
        if (progressBar == null) progressBar = new ProgressBar(context);
        if (statusView == null) statusView = new ImageView(context);
    }
    private <T extends View> T byName(String name, Class<T> type) {
        int id = getResources().getIdentifier(name, "id", context.getPackageName());
        View v = id == 0 ? null : findViewById(id);
        return type.isInstance(v) ? type.cast(v) : null;
    }

    private String nickname() { return message.getStringAttribute("nickname", null); }

    private void setUpBaseView() {
        if (timeStampView != null) {
            Object prev = adapter != null && position > 0 && position - 1 < adapter.getCount() ? adapter.getItem(position - 1) : null;
            if (prev instanceof EMMessage && DateUtils.isCloseEnough(message.getMsgTime(), ((EMMessage) prev).getMsgTime())) {
                timeStampView.setVisibility(GONE);
            } else {
                timeStampView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
                timeStampView.setVisibility(VISIBLE);
            }
        }
        // The avatar is loaded from the message's own avatarUrl attribute here, and the nick below
        // comes from its nickname attribute. EaseUI's own row instead sets both from the user
        // profile the app supplies to EaseUI for the sender.
        if (userAvatarView != null) EaseImageUtils.load(userAvatarView, message.getStringAttribute("avatarUrl", ""), 200);
        if (usernickView != null) {
            boolean show = showUserNick && message.direct() == EMMessage.Direct.RECEIVE;
            usernickView.setVisibility(show ? VISIBLE : GONE);
            String nick = nickname();
            if (show) usernickView.setText(TextUtils.isEmpty(nick) ? message.getFrom() : nick);
        }
        if (ackedView != null) ackedView.setVisibility(GONE);
        if (deliveredView != null) deliveredView.setVisibility(GONE);
        if (percentageView != null) percentageView.setVisibility(GONE);
        if (message.direct() == EMMessage.Direct.SEND && message.getChatType() == EMMessage.ChatType.Chat) {
            if (message.isAcked() && ackedView != null && EMClient.getInstance().getOptions().getRequireAck()) {
                ackedView.setText("已读");
                ackedView.setVisibility(VISIBLE);
            } else if (message.isDelivered() && deliveredView != null && EMClient.getInstance().getOptions().getRequireDeliveryAck()) {
                deliveredView.setText("已送达");
                deliveredView.setVisibility(VISIBLE);
            }
        }
    }

    private void setClickListeners() {
        if (bubbleLayout != null) {
            bubbleLayout.setOnClickListener(v -> {
                if (itemClickListener != null && itemClickListener.onBubbleClick(message)) return;
                if (presenter != null && presenter.onBubbleClick(message)) return;
                handleBubbleClick();
            });
            bubbleLayout.setOnLongClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onBubbleLongClick(v, message);
                return true;
            });
        }
        statusView.setOnClickListener(v -> {
            if (itemClickListener != null && message.direct() == EMMessage.Direct.SEND && message.status() == EMMessage.Status.FAIL)
                itemClickListener.onResendClick(message);
        });
        if (userAvatarView != null) {
            userAvatarView.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onUserAvatarClick(message.getFrom(), message);
            });
            userAvatarView.setOnLongClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onUserAvatarLongClick(message.getFrom(), nickname());
                return true;
            });
        }
    }

    // ---- the built-in rows' layout, built in code ----
    int dp(float v) { return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics()); }

    /** Time line, then [avatar | nick + bubble(content) | status] (mirrored for sent messages). */
    void buildDefaultRow(View content) {
        // The built-in rows build their views in code here. EaseUI's own rows inflate XML layouts,
        // with separate sent and received variants, and then look the common views up by id.
        boolean send = message.direct() == EMMessage.Direct.SEND;
        setPadding(dp(10), dp(6), dp(10), dp(6));

        timeStampView = new TextView(context);
        timeStampView.setTextSize(12);
        timeStampView.setTextColor(Color.GRAY);
        timeStampView.setGravity(Gravity.CENTER);
        addView(timeStampView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(context);
        row.setGravity(send ? Gravity.END : Gravity.START);

        userAvatarView = new ImageView(context);
        userAvatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GradientDrawable avatarBg = new GradientDrawable();
        avatarBg.setShape(GradientDrawable.OVAL);
        avatarBg.setColor(0xFFCCCCCC);
        userAvatarView.setBackground(avatarBg);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setGravity(send ? Gravity.END : Gravity.START);
        usernickView = new TextView(context);
        usernickView.setTextSize(12);
        usernickView.setTextColor(Color.GRAY);
        column.addView(usernickView);
        LinearLayout bubble = new LinearLayout(context);
        bubble.setPadding(dp(10), dp(8), dp(10), dp(8));
        GradientDrawable bubbleBg = new GradientDrawable();
        bubbleBg.setCornerRadius(dp(6));
        bubbleBg.setColor(send ? 0xFF9EEA6A : Color.WHITE);
        bubble.setBackground(bubbleBg);
        bubble.addView(content);
        column.addView(bubble);
        bubbleLayout = bubble;

        LinearLayout side = new LinearLayout(context);
        side.setOrientation(VERTICAL);
        side.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        statusView = new ImageView(context);
        statusView.setImageResource(android.R.drawable.stat_notify_error);
        ackedView = new TextView(context);
        deliveredView = new TextView(context);
        percentageView = new TextView(context);
        for (TextView t : new TextView[]{ackedView, deliveredView, percentageView}) { t.setTextSize(11); t.setTextColor(Color.GRAY); }
        side.addView(ackedView);
        side.addView(deliveredView);
        side.addView(progressBar, new LayoutParams(dp(20), dp(20)));
        side.addView(statusView, new LayoutParams(dp(20), dp(20)));
        side.addView(percentageView);

        LayoutParams avatarLp = new LayoutParams(dp(40), dp(40));
        LayoutParams sideLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        sideLp.gravity = Gravity.CENTER_VERTICAL;
        LayoutParams columnLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        columnLp.setMargins(dp(8), 0, dp(8), 0);
        if (send) { row.addView(side, sideLp); row.addView(column, columnLp); row.addView(userAvatarView, avatarLp); }
        else { row.addView(userAvatarView, avatarLp); row.addView(column, columnLp); row.addView(side, sideLp); }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Built-in rows: spinner while sending, error icon (tap = resend) on failure. */
    void showSendStatus(EMMessage msg) {
        boolean send = msg.direct() == EMMessage.Direct.SEND;
        EMMessage.Status s = msg.status();
        progressBar.setVisibility(send && (s == EMMessage.Status.CREATE || s == EMMessage.Status.INPROGRESS) ? VISIBLE : GONE);
        statusView.setVisibility(send && s == EMMessage.Status.FAIL ? VISIBLE : GONE);
    }
}

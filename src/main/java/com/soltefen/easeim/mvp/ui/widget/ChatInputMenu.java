/*
 * Inflates the chat input layout and turns its button clicks, press-to-talk touches and text edits
 * into calls on a single ChatInputMenuListener. Each of these handlers checks for the listener
 * first, so until setChatInputMenuListener is called they do nothing. The extend menu is shown and
 * hidden by toggling its visibility, which isMenuClosed reads back.
 */
package com.soltefen.easeim.mvp.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.soltefen.easeim.R;

import java.util.List;

/**
 * The chat's input bar: the text box with its send button, press-to-talk, and the extend menu
 * (picture, camera, voice call, video call, gift, emoji).
 */
public class ChatInputMenu extends LinearLayout {
    /**
     * Null until set. Handlers read the current value on each event, so replacing it takes effect
     * at once.
     */
    private ChatInputMenuListener listener;
    private final PrimaryMenu primaryMenu;
    private final View extendMenu;
    private final View callButtons;

    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        boolean onVoiceTouch(View v, MotionEvent event);

        void onImageClick();

        void onCameraClick();

        void onVoiceCallClick();

        void onVideoCallClick();

        void onGiftClick();

        void onEmojiconClick(EaseEmojicon emojicon);

        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    /** The text row of the menu. */
    public static class PrimaryMenu {
        private final EditText editText;

        PrimaryMenu(EditText editText) {
            this.editText = editText;
        }

        public EditText getEditText() {
            return editText;
        }
    }

    public ChatInputMenu(Context context) {
        this(context, null);
    }

    public ChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.im_chat_input_menu, this);
        // The same edit box backs PrimaryMenu and the send and text-change handlers.
        MsgEditText editText = findViewById(R.id.et_sendmessage);
        primaryMenu = new PrimaryMenu(editText);
        extendMenu = findViewById(R.id.ll_extend_menu);
        callButtons = findViewById(R.id.ll_call_buttons);
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            String content = editText.getText().toString();
            // Send fires only when a listener is set and the text is non-empty. The box is cleared
            // only after the listener has received the text, so with no listener the typed text
            // stays.
            if (listener != null && !TextUtils.isEmpty(content)) {
                listener.onSendMessage(content);
                editText.setText("");
            }
        });
        // Returns false when no listener is set, so the touch is not consumed; otherwise the
        // listener's return value decides.
        findViewById(R.id.btn_press_to_speak).setOnTouchListener((v, event) -> listener != null && listener.onVoiceTouch(v, event));
        // Toggles between VISIBLE and GONE. An INVISIBLE menu counts as hidden and is made
        // VISIBLE.
        findViewById(R.id.btn_more).setOnClickListener(v -> extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE));
        findViewById(R.id.btn_image).setOnClickListener(v -> { if (listener != null) listener.onImageClick(); });
        findViewById(R.id.btn_camera).setOnClickListener(v -> { if (listener != null) listener.onCameraClick(); });
        findViewById(R.id.btn_voice_call).setOnClickListener(v -> { if (listener != null) listener.onVoiceCallClick(); });
        findViewById(R.id.btn_video_call).setOnClickListener(v -> { if (listener != null) listener.onVideoCallClick(); });
        findViewById(R.id.btn_gift).setOnClickListener(v -> { if (listener != null) listener.onGiftClick(); });
        // Always sends the same fixed emojicon built with this name and identity code.
        findViewById(R.id.btn_emoticon).setOnClickListener(v -> {
            if (listener != null) {
                EaseEmojicon emojicon = new EaseEmojicon();
                emojicon.setName("微笑");
                emojicon.setIdentityCode("ee_1");
                listener.onEmojiconClick(emojicon);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Forwards every edit, including the clear after a send, so the listener also sees
                // the text become empty.
                if (listener != null) listener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** Emoji groups of the emoji panel; null keeps the default one. */
    public void setEmojiconGroups(List<?> groups) {
    }

    /**
     * Hides the ll_call_buttons container; no method here shows it again.
     */
    public void hideCallButtons() {
        callButtons.setVisibility(GONE);
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public PrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    public void hideExtendMenu() {
        extendMenu.setVisibility(GONE);
    }

    /**
     * True for both GONE and INVISIBLE; only a VISIBLE extend menu counts as open.
     */
    public boolean isMenuClosed() {
        return extendMenu.getVisibility() != VISIBLE;
    }
}

/*
 * A bottom input box with a send button, shown in a CustomPopupWindow that is built from an
 * inflated layout. The window's listener callback finds the text field and button, enables sending
 * only when there is text, and passes the typed text to the SendListener. Callers set the hint,
 * show the box at the bottom with the keyboard, then clear and dismiss it after a send succeeds.
 */
package com.soltefen.news.mvp.ui.reply;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.jess.arms.widget.CustomPopupWindow;
import com.soltefen.news.R;

/**
 * 发送消息弹窗
 */
public class ReplyPopup {
    private Context context;
    /**
     * Wraps its content height and is stretched to full width in showAtBottom.
     */
    private CustomPopupWindow popupWindow;

    /**
     * Null until initPopupView runs, which is why setHint and clearInput check for null first.
     */
    private EditText inputText;
    private Button sendButton;

    /**
     * Given to the constructor and replaceable with setOnSendClickListener. A null listener makes
     * send do nothing.
     */
    private SendListener sendListener;

    public ReplyPopup(Context context, SendListener sendListener) {
        this.context = context;
        this.sendListener = sendListener;

        // Inflated without a parent, because the popup window provides the container.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwind_send_message, null, false);
        // The viewInitializer field is assigned before the constructor body runs, so it is already
        // set when it is handed to the builder.
        popupWindow = CustomPopupWindow.builder()
                .contentView(contentView)               //设置ContentView
                .isWrap(true)
                .customListener(viewInitializer)
                .build();
    }

    // 布局加载完成后初始化
    CustomPopupWindow.CustomPopupWindowListener viewInitializer = new CustomPopupWindow.CustomPopupWindowListener() {
        @Override
        public void initPopupView(View contentView) {
            inputText = contentView.findViewById(R.id.et_content);
            sendButton = contentView.findViewById(R.id.btn_send);
            inputText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The button is enabled only while the text is non-empty, and a text of only
                    // spaces still counts as non-empty.
                    sendButton.setEnabled(s.length() > 0);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is sent exactly as typed. Clearing it is left to the caller through
                    // clearInput.
                    String message = inputText.getText().toString();
                    if(sendListener != null) {
                        sendListener.onSend(message);
                    }
                }
            });
        }
    };

    // 设置文本框提示字
    public void setHint(String hint) {
        // Does nothing before the views are initialised.
        if(inputText != null) {
            inputText.setHint(hint);
        }
    }

    // 清除输入框文字
    public void clearInput() {
        if(inputText != null) {
            inputText.getText().clear();
        }
    }

    // 在底部显示并弹出键盘
    public void showAtBottom(View anchor) {
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

        // Opens the keyboard straight away, so the user can type without tapping the field.
        showKeyboard(inputText);
    }

    // 显示键盘
    public void showKeyboard(EditText editText) {
        // The field is made focusable first so that requestFocus can succeed before the keyboard
        // is asked for.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        InputMethodManager imm = (InputMethodManager)editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    // 关闭
    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Replaces the listener given to the constructor, and later sends go to the new one.
     */
    public void setOnSendClickListener(SendListener listener) {
        this.sendListener = listener;
    }

    public interface SendListener {
        void onSend(String message);
    }
}

/*
 * Passes the whole current text of an AppCompat edit box to a listener after each edit. The
 * constructor installs one TextWatcher, and its afterTextChanged hands s.toString() to whatever
 * OnTextChangeListener is stored at that moment. A listener can therefore be set or swapped at any
 * time, and none is required.
 */
package me.jessyan.armscomponent.commonres.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The verification code box: tells its listener the whole code after every change.
 */
public class PwdEditText extends AppCompatEditText {
    private OnTextChangeListener onTextChangeListener;

    /**
     * This is the only constructor, so the view is built from layout XML, and the watcher is added
     * once per instance.
     */
    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field stays null until setOnTextChangeListener runs, so edits made before
                // then reach no one, including text set from code.
                if (onTextChangeListener != null) {
                    // The whole text is sent, not the changed range. Typing 1234 one digit at a
                    // time gives the listener 1, 12, 123 and 1234, and a deletion fires as well.
                    onTextChangeListener.onTextChange(s.toString());
                }
            }
        });
    }

    /**
     * This replaces any earlier listener, and passing null stops the callbacks.
     */
    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.onTextChangeListener = listener;
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }
}

package com.soltefen.easeim.mvp.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat input: keeps the members @-mentioned in it (their "@nickname" text and IM id).
 */
public class MsgEditText extends AppCompatEditText {
    /** "@nickname" → IM id, in mention order. */
    private final Map<String, String> mentions = new LinkedHashMap<>();

    public MsgEditText(Context context) {
        super(context);
    }

    public MsgEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inserts "prefix + nickname " at the cursor (prefix null when the "@" was already typed) and
     * remembers the member.
     */
    public void insertMention(String prefix, String nickname, String userId) {
        String text = (prefix == null ? "" : prefix) + nickname + " ";
        Editable editable = getText();
        int start = Math.max(getSelectionStart(), 0);
        editable.insert(start, text);
        mentions.put("@" + nickname, userId);
    }

    /** The IM ids of the members still mentioned in the text. */
    public List<String> getUserIds() {
        List<String> ids = new ArrayList<>();
        String content = getText() == null ? "" : getText().toString();
        for (Map.Entry<String, String> e : mentions.entrySet()) {
            if (content.contains(e.getKey()) && !ids.contains(e.getValue())) {
                ids.add(e.getValue());
            }
        }
        return ids;
    }
}

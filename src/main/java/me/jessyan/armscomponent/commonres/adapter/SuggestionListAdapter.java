/*
 * Lists search suggestions, with the key as the title and the address below it. The part of the
 * title that matches the keyword is colored red. A row is checked when its uid equals the selected
 * suggestion.
 */
package me.jessyan.armscomponent.commonres.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import me.jessyan.armscomponent.commonres.R;

public class SuggestionListAdapter extends BaseQuickAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder> {

    /**
     * Compared by uid in convert. While this is null, no row is checked.
     */
    private SuggestionResult.SuggestionInfo selectedSuggestion;
    private String keyword;

    protected SuggestionListAdapter() {
        // Passes layout id 0 and a null list. The constructor is protected, so only subclasses or
        // same-package code can create instances.
        super(0, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuggestionResult.SuggestionInfo item) {
        TextView textTitle = helper.getView(R.id.tv_title);
        String title = item.getKey();
        if (!TextUtils.isEmpty(keyword)) {

            SpannableStringBuilder builder = new SpannableStringBuilder(title);
            // Matching is case-sensitive and uses the first occurrence only. For example, key
            // "Main St" with keyword "St" gives start 5 and end 7.
            final int start = title.indexOf(keyword);
            if (start != -1) {
                int end = start + keyword.length();
                //此处start是key在str中的开始index，end是结束位置
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                builder.setSpan(redSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textTitle.setText(builder);
            } else {
                textTitle.setText(title);
            }

        } else {
            textTitle.setText(title);
        }

        String address = item.getAddress();
        // The checked state is reset on every bind because rows are reused, and it is then set
        // again only for the matching uid.
        helper.setText(R.id.tv_content, address)
                .setChecked(R.id.rbtn_select, false);

        if (selectedSuggestion != null && item.getUid().equals(selectedSuggestion.getUid())) {
            helper.setChecked(R.id.rbtn_select, true);
        }
    }
}

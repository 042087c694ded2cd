/*
 * Lists map search places, each with its name, its address and a radio button. The part of the
 * name that matches the current keyword is shown in red. The row whose uid equals the selected
 * place is checked.
 */
package me.jessyan.armscomponent.commonres.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.armscomponent.commonres.R;

public class PoiListAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

    /**
     * Selection compares by uid, so a different PoiInfo object for the same place still shows as
     * selected. When this is null, no row is checked.
     */
    private PoiInfo selectedPoi;
    private String keyword;

    public PoiListAdapter(@Nullable List<PoiInfo> data) {
        super(R.layout.item_poi, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        TextView textTitle = helper.getView(R.id.tv_title);
        String title = item.getName();
        // Only the first occurrence is colored, and indexOf is case-sensitive. For example, title
        // "City Park" with keyword "Park" gives start 5 and end 9.
        if (!TextUtils.isEmpty(keyword)) {

            SpannableStringBuilder builder = new SpannableStringBuilder(title);
            final int start = title.indexOf(keyword);
            if (start != -1) {
                int end = start + keyword.length();
                //此处start是key在str中的开始index，end是结束位置
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                // The span is exclusive on both ends, so text inserted at its edges is not
                // colored.
                builder.setSpan(redSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textTitle.setText(builder);
            } else {
                textTitle.setText(title);
            }

        } else {
            textTitle.setText(title);
        }

        String address = item.getAddress();
        // The radio button is cleared first because rows are reused; otherwise a recycled row
        // could stay checked.
        helper.setText(R.id.tv_content, address)
        .setChecked(R.id.rbtn_select, false);

        if (selectedPoi != null && item.getUid().equals(selectedPoi.getUid())) {
            helper.setChecked(R.id.rbtn_select, true);
        }
    }

    public void setKeyword(String keyword) {
        // Does not refresh the list, so the new keyword applies only to rows bound afterwards.
        this.keyword = keyword;
    }

    public void setSelectedPoi(PoiInfo poiInfo) {
        this.selectedPoi = poiInfo;
        notifyDataSetChanged();
    }
}

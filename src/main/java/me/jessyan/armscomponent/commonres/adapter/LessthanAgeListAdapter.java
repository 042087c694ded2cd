/*
 * Shows a row of radio buttons, one per age limit, and checks the one equal to the selected age.
 */
package me.jessyan.armscomponent.commonres.adapter;

import android.widget.RadioButton;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.armscomponent.commonres.R;

public class LessthanAgeListAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * Defaults to 0, so the 0 entry, which shows the fixed "all" label, starts checked until
     * setSelectedAge is called.
     */
    private int selectedAge;

    public LessthanAgeListAdapter(@Nullable List<Integer> data) {
        super(R.layout.item_tag_radio, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer age) {
        RadioButton radioButton = helper.getView(R.id.radioButton);
        // 0 stands for no limit. Any other value is shown as an upper bound; for example, 18 gives
        // ≤18.
        if (age == 0) {
            radioButton.setText("全部");
        } else {
            radioButton.setText(String.format("≤%d", age));
        }

        helper.setChecked(R.id.radioButton, age == selectedAge);
    }

    public void setSelectedAge(int age) {
        selectedAge = age;
        // Rebinds every row so the old choice is unchecked and the new one is checked.
        notifyDataSetChanged();
    }
}

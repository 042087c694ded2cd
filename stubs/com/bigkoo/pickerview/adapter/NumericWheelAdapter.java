// Stand-in for Android-PickerView (com.bigkoo.pickerview): wheel items min..max (inclusive).
package com.bigkoo.pickerview.adapter;

import com.contrarywind.adapter.WheelAdapter;

public class NumericWheelAdapter implements WheelAdapter<Integer> {
    private final int min, max;

    public NumericWheelAdapter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public int getItemsCount() {
        return Math.max(0, max - min + 1);
    }

    @Override
    public Integer getItem(int index) {
        // Nothing checks the range here, where the library returns 0 for an index outside it.
        return min + index;
    }
}

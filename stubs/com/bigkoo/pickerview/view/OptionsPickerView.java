// Stand-in for Android-PickerView (com.bigkoo.pickerview): up to three linked option wheels.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Collections;
import java.util.List;

/**
 * Wheels options1..options3 of the custom layout. They are linked: options2 shows
 * options2Items[option1], options3 shows options3Items[option1][option2], and turning an outer
 * wheel refreshes the inner ones (keeping their index where it still fits). A level without data
 * is hidden.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView[] wheels = new WheelView[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        for (int k = 0; k < 3; k++) {
            wheels[k] = findWheel("options" + (k + 1));
            final int next = k + 1;
            if (wheels[k] != null) wheels[k].setOnItemSelectedListener(index -> refresh(next));
        }
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        if (wheels[0] != null) wheels[0].setCurrentItem(0);
        refresh(0);
    }

    private void refresh(int from) {
        for (int k = from; k < 3; k++) {
            WheelView wheel = wheels[k];
            if (wheel == null) continue;
            List<?> items = itemsOf(k);
            if (items == null) {
                wheel.setVisibility(View.GONE);
                continue;
            }
            wheel.setVisibility(View.VISIBLE);
            int keep = wheel.getCurrentItem();
            wheel.setAdapter(new ArrayWheelAdapter<>(items));
            wheel.setCurrentItem(Math.min(keep, Math.max(0, items.size() - 1)));
        }
    }

    private List<?> itemsOf(int level) {
        if (level == 0) return options1Items;
        if (level == 1) {
            if (options2Items == null) return null;
            List<T> cities = at(options2Items, selected(0));
            return cities == null ? Collections.emptyList() : cities;
        }
        if (options3Items == null) return null;
        List<List<T>> byCity = at(options3Items, selected(0));
        List<T> areas = byCity == null ? null : at(byCity, selected(1));
        return areas == null ? Collections.emptyList() : areas;
    }

    private static <E> E at(List<E> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private int selected(int level) {
        WheelView wheel = wheels[level];
        return wheel == null || wheel.getVisibility() == View.GONE ? 0 : wheel.getCurrentItem();
    }

    /** Passes the wheels' current indices to the OnOptionsSelectListener. */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            // The view passed is the picker's content view, whereas the library passes the view
            // that was clicked to confirm.
            mPickerOptions.optionsSelectListener.onOptionsSelect(selected(0), selected(1), selected(2), contentView);
        }
    }
}

// Stand-in for Android-PickerView (com.bigkoo.pickerview): date/time wheels within a range.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/**
 * Wheels year, month, day, hour, min, second of the custom layout; setType hides the unused ones.
 * Each wheel's range follows the ones before it: at the start (end) of setRangDate's range it
 * begins (ends) at the range's value, and the day wheel has the month's length. Starts at the
 * current time, moved into the range.
 */
public class TimePickerView extends BasePickerView {
    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] MIN = {0, 1, 1, 0, 0, 0};
    private static final int[] MAX = {0, 12, 31, 23, 59, 59};

    private final WheelView[] wheels = new WheelView[6];
    private final int[] start, end, values;

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar from = options.startDate, to = options.endDate;
        if (from == null) {
            from = Calendar.getInstance();
            from.clear();
            from.set(1900, Calendar.JANUARY, 1);
        }
        if (to == null) {
            to = Calendar.getInstance();
            to.clear();
            to.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        Calendar now = Calendar.getInstance();
        if (now.before(from)) now = from;
        if (now.after(to)) now = to;
        start = fields(from);
        end = fields(to);
        values = fields(now);
        for (int k = 0; k < 6; k++) {
            WheelView wheel = wheels[k] = findWheel(IDS[k]);
            if (wheel == null) continue;
            wheel.setLabel(LABELS[k]);
            wheel.setVisibility(options.type[k] ? View.VISIBLE : View.GONE);
            final int level = k;
            wheel.setOnItemSelectedListener(index -> {
                values[level] = min(level) + index;
                refresh(level + 1);
            });
        }
        refresh(0);
    }

    private static int[] fields(Calendar c) {
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }

    private int min(int level) {
        for (int j = 0; j < level; j++) if (values[j] != start[j]) return MIN[level];
        return start[level];
    }

    private int max(int level) {
        for (int j = 0; j < level; j++) if (values[j] != end[j]) return level == 2 ? daysInMonth() : MAX[level];
        return end[level];
    }

    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], values[1] - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void refresh(int from) {
        for (int k = from; k < 6; k++) {
            int lo = min(k), hi = max(k);
            values[k] = Math.max(lo, Math.min(values[k], hi));
            if (wheels[k] != null) {
                wheels[k].setAdapter(new NumericWheelAdapter(lo, hi));
                wheels[k].setCurrentItem(values[k] - lo);
            }
        }
    }

    /** Passes the selected time to the OnTimeSelectListener. */
    public void returnData() {
        if (mPickerOptions.timeSelectListener == null) return;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), contentView);
    }
}

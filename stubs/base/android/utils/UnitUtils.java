// Stand-in for the base.android.utils helper library: unit conversion.
package base.android.utils;

import android.util.TypedValue;

public class UnitUtils {
    public static int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, DeviceUtils.metrics()));
    }
}

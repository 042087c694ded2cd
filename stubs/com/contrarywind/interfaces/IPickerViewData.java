// Stand-in for Android-PickerView's wheel library (com.contrarywind): an item a picker wheel can show.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}

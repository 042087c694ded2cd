// Stand-in for Android-PickerView (com.bigkoo.pickerview): an item a picker wheel can show.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}

/*
 * Shows the options as a single-choice list in an AlertDialog. show turns each option into a
 * label, using getPickerViewText for picker data and String.valueOf otherwise, and marks the one
 * whose label equals current. Tapping an item closes the dialog and reports its index as options1,
 * with 0 for the other two arguments and the dialog's list view as the view.
 */
package me.jessyan.armscomponent.commonres.view;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Picks one of the options, the current one marked; the listener gets the chosen index first.
 */
public class ChoiceDialog<T> {
    private final Activity activity;
    private final String title;
    private final String current;
    private final List<T> options;
    private final OnItemSelectedListener listener;

    public ChoiceDialog(Activity activity, String title, String current, List<T> options, OnItemSelectedListener listener) {
        this.activity = activity;
        this.title = title;
        this.current = current;
        this.options = options;
        this.listener = listener;
    }

    public void show() {
        String[] items = new String[options.size()];
        // -1 leaves no item checked when no label matches. If several labels match, the last one
        // is checked.
        int checked = -1;
        for (int i = 0; i < items.length; i++) {
            T option = options.get(i);
            items[i] = option instanceof IPickerViewData ? ((IPickerViewData) option).getPickerViewText() : String.valueOf(option);
            // Calling equals on the label works even when current is null, which then matches
            // nothing.
            if (items[i].equals(current)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(items, checked, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onItemSelected(which, 0, 0, ((AlertDialog) dialog).getListView());
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public interface OnItemSelectedListener {
        /**
         * Takes the same argument shape as the picker callbacks. Only options1 and the view carry
         * information here.
         */
        void onItemSelected(int options1, int options2, int options3, View v);
    }
}

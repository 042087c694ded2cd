/*
 * Dropdown list of strings shown under an anchor view and lined up with its right edge. The
 * constructor stores the items and an AdapterView click listener, then builds a CustomPopupWindow.
 * Its contentInitializer fills a ListView with an ArrayAdapter that writes each string into the
 * tv_content view of its row. Unlike the other popups here, it does not dim the window, and a row
 * tap does not close it by itself; callers close it with dismiss() or through getPopup().
 */
package me.jessyan.armscomponent.commonres.view.popup;

import com.jess.arms.widget.CustomPopupWindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import me.jessyan.armscomponent.commonres.R;

public class RightTopListPopup {
    private CustomPopupWindow popup;
    private Context context;
    private String[] items;
    private AdapterView.OnItemClickListener itemClickListener;
    private ListView listView;

    CustomPopupWindow.CustomPopupWindowListener contentInitializer = new CustomPopupWindow.CustomPopupWindowListener() {
        @Override
        public void initPopupView(View view) {
            listView = view.findViewById(R.id.listView);
            // Raw ArrayAdapter over the items array, so each row shows the item's text and the
            // click listener receives the tapped position.
            ArrayAdapter listAdapter = new ArrayAdapter<>(context, R.layout.public_popupwind_item_text, R.id.tv_content, items);
            listView.setAdapter(listAdapter);
            listView.setOnItemClickListener(itemClickListener);
        }
    };

    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
        }
    };


    public RightTopListPopup(Context context, String[] items, AdapterView.OnItemClickListener itemClickListener) {
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_right_top, null, false);
        popup = CustomPopupWindow.builder().contentView(contentView).isWrap(true).customListener(contentInitializer).build();
        popup.setOnDismissListener(dismissListener);

    }

    public void show(View anchorView) {
        // Example: a 100px anchor and 300px content give -200, which shifts the popup left so both
        // right edges line up. The content is measured first so its width is known on the first show.
        popup.getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int xOffset = anchorView.getWidth() - popup.getContentView().getMeasuredWidth();
        popup.showAsDropDown(anchorView, xOffset, 0, 5);
    }

    public void dismiss() {
        popup.dismiss();
    }

    /**
     * Exposes the window so callers can change its behavior or listeners beyond what this class
     * sets up.
     */
    public CustomPopupWindow getPopup() {
        return popup;
    }
}

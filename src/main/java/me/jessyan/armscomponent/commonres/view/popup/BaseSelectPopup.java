/*
 * Bottom-sheet list picker built on CustomPopupWindow; subclasses only supply convert to fill each
 * row. The constructor stores the context, title, items and listener, then builds the popup with
 * contentInitializer. That initializer finds the title, list and cancel button in the content view
 * and sets up a vertical RecyclerView with dividers. Showing dims the host Activity window to 0.8
 * alpha, and the dismiss listener restores it to 1 however the popup closes. A row tap passes the
 * adapter, view and position to the current ItemClickListener and then always dismisses.
 */
package me.jessyan.armscomponent.commonres.view.popup;

import com.jess.arms.widget.CustomPopupWindow;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.armscomponent.commonres.R;

public abstract class BaseSelectPopup<T> {
    private CustomPopupWindow popup;
    private Context context;
    private int itemLayoutId;
    private String title;
    private TextView titleView;
    private Button cancelButton;
    private RecyclerView recyclerView;
    private List<T> items;
    private ItemClickListener itemClickListener;

    CustomPopupWindow.CustomPopupWindowListener contentInitializer = new CustomPopupWindow.CustomPopupWindowListener() {
        @Override
        public void initPopupView(View view) {
            // The title view is only made visible when a title was given, so the empty title from
            // the shorter constructor leaves it as the layout sets it.
            titleView = view.findViewById(R.id.tv_title);
            if (!TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }
            recyclerView = view.findViewById(R.id.recyclerView);
            cancelButton = view.findViewById(R.id.btn_cancel);
            cancelButton.setOnClickListener(cancelClickListener);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
            ItemAdapter itemAdapter = new ItemAdapter(items);
            recyclerView.setAdapter(itemAdapter);
            itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The listener field is read at tap time, so setOnItemClickListener still
                    // works after the popup is built; with no listener, the tap still closes the
                    // popup.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(adapter, view, position);
                    }
                    popup.dismiss();
                }
            });
        }
    };

    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    };

    View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_cancel) {
                popup.dismiss();
            }
        }
    };


    /**
     * Passes an empty title, so the title setup in contentInitializer is skipped.
     */
    public BaseSelectPopup(Context context, List<T> items, ItemClickListener itemClickListener) {
        this(context, "", items, itemClickListener);
    }

    public BaseSelectPopup(Context context, String title, List<T> items, ItemClickListener itemClickListener) {
        this(context, R.layout.public_item_text, title, items, itemClickListener);
    }

    /**
     * The fields are assigned before the popup is built, because contentInitializer reads context,
     * title, items and itemLayoutId.
     */
    public BaseSelectPopup(Context context, int itemLayoutId, String title, List<T> items, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
        this.title = title;
        this.items = items;
        this.itemClickListener = itemClickListener;
        View contentView = LayoutInflater.from(context).inflate(R.layout.public_popupwindow_select, null, false);
        popup = CustomPopupWindow.builder().contentView(contentView).animationStyle(R.style.public_dialog_inout_anim).isWrap(true).customListener(contentInitializer).build();
        popup.setOnDismissListener(dismissListener);
    }


    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The context must be an Activity or the cast throws; lp.alpha changes the whole window, which
     * produces the dimming behind the popup.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public void show(View anchorView) {
        setWindowAlpha(0.8f);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Inner rather than static, so it can pass itemLayoutId to the adapter and route convert back
     * to the enclosing popup.
     */
    class ItemAdapter extends BaseQuickAdapter<T, BaseViewHolder> {
        public ItemAdapter(@Nullable List<T> data) {
            super(itemLayoutId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, T item) {
            BaseSelectPopup.this.convert(helper, item);
        }
    }

    public abstract void convert(BaseViewHolder helper, T item);


    public interface ItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int itemPosition);
    }
}

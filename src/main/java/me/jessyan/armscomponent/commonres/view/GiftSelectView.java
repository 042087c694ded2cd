/*
 * Inflates the gift panel into this vertical layout and holds the gift list, the selected index
 * and the listener the buttons call. setGifts replaces the list and selects the first gift, or
 * none when the list is empty. Tapping a cell moves the selection and redraws the grid. Send
 * passes the typed number and the selected gift to the listener only when a gift is selected and
 * the number is above zero. The record and close buttons just forward to the listener.
 */
package me.jessyan.armscomponent.commonres.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.R;
import me.jessyan.armscomponent.commonres.utils.ImageLoader;
import me.jessyan.armscomponent.commonsdk.entity.Gift;

/**
 * The gift panel: the gifts in a grid, how many to give, and send, record and close buttons.
 */
public class GiftSelectView extends LinearLayout {
    /**
     * The view's own copy of the gifts, which the adapter reads directly. Callers change it only
     * through setGifts.
     */
    private final List<Gift> gifts = new ArrayList<>();
    private final GiftAdapter adapter = new GiftAdapter();
    private final EditText numberView;
    /**
     * Index into gifts of the highlighted cell, or -1 when none is highlighted.
     */
    private int selected = -1;
    private OnGiftClickListener listener;

    public GiftSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.public_view_gift_select, this, true);
        RecyclerView recyclerView = findViewById(R.id.rv_gifts);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(adapter);
        numberView = findViewById(R.id.et_gift_number);
        findViewById(R.id.btn_send_gift).setOnClickListener(v -> {
            String number = numberView.getText().toString();
            // The conditions are checked left to right, so an empty field stops at isEmpty before
            // parseInt. For example, "3" sends 3 of the selected gift and "0" sends nothing.
            if (listener != null && selected >= 0 && !TextUtils.isEmpty(number) && Integer.parseInt(number) > 0) {
                listener.onGiftClick(Integer.parseInt(number), gifts.get(selected));
            }
        });
        findViewById(R.id.tv_gift_record).setOnClickListener(v -> {
            if (listener != null) {
                listener.onRecordClick();
            }
        });
        findViewById(R.id.iv_gift_close).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCloseClick();
            }
        });
    }

    public void setGifts(List<Gift> gifts) {
        this.gifts.clear();
        if (gifts != null) {
            this.gifts.addAll(gifts);
        }
        // Each new list resets the selection to the first gift, so send has a gift without a tap.
        selected = this.gifts.isEmpty() ? -1 : 0;
        adapter.notifyDataSetChanged();
    }

    public void setOnGiftViewClickListener(OnGiftClickListener listener) {
        this.listener = listener;
    }

    /**
     * Closed means any visibility other than VISIBLE, so both INVISIBLE and GONE count.
     */
    public boolean isGiftPanelClosed() {
        return getVisibility() != VISIBLE;
    }

    /**
     * What the panel's buttons do; a screen overrides the names it uses: send (the number to give,
     * and the gift), the gift record, close.
     */
    public interface OnGiftClickListener {
        /**
         * Each event has two names. The view calls the first, whose default forwards to the
         * second, so a screen may override either one. Overriding the first means the second is no
         * longer reached.
         */
        default void onGiftClick(int number, Gift gift) {
            onSendGift(number, gift);
        }

        default void onSendGift(int number, Gift gift) {
        }

        default void onRecordClick() {
            onGiftRecordClick();
        }

        default void onGiftRecordClick() {
        }

        default void onCloseClick() {
            onClose();
        }

        default void onClose() {
        }
    }

    private class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The
            // cell's views are looked up by id on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.public_item_gift, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Gift gift = gifts.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_gift_name)).setText(gift.getName());
            ((TextView) holder.itemView.findViewById(R.id.tv_gift_price)).setText(String.format("%.0f金币", gift.getPrice()));
            ImageLoader.loadImage(getContext(), gift.getIconUrl(), (ImageView) holder.itemView.findViewById(R.id.iv_gift_icon));
            holder.itemView.setSelected(position == selected);
            holder.itemView.setOnClickListener(v -> {
                // getAdapterPosition gives the cell's current position rather than the one
                // captured when it was bound. The full refresh then clears the old highlight and
                // sets the new one.
                selected = holder.getAdapterPosition();
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return gifts.size();
        }
    }
}

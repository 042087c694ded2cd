/*
 * Bottom popup that shows a GiftSelectView with the given gifts and passes its click listener
 * through. The constructor stores the gifts and listener before building the CustomPopupWindow,
 * because contentInitializer reads both when it sets up the view. show dims the host window to 0.8
 * alpha, and the dismiss listener puts it back to 1. Closing through dismiss() or any other way
 * therefore restores the screen.
 */
package me.jessyan.armscomponent.commonres.view.popup;

import com.jess.arms.widget.CustomPopupWindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.List;

import me.jessyan.armscomponent.commonres.R;
import me.jessyan.armscomponent.commonres.view.GiftSelectView;
import me.jessyan.armscomponent.commonsdk.entity.Gift;

public class GiftSelectPopup {
    private CustomPopupWindow popup;
    private Context context;
    private List<Gift> gifts;
    private GiftSelectView giftSelectView;

    private GiftSelectView.OnGiftClickListener giftClickListener;


    CustomPopupWindow.CustomPopupWindowListener contentInitializer = new CustomPopupWindow.CustomPopupWindowListener() {
        @Override
        public void initPopupView(View view) {
            giftSelectView = view.findViewById(R.id.giftSelectView);
            giftSelectView.setGifts(gifts);
            giftSelectView.setOnGiftViewClickListener(giftClickListener);
        }
    };

    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    };


    public GiftSelectPopup(Context context, List<Gift> gifts, GiftSelectView.OnGiftClickListener giftClickListener) {
        this.context = context;
        this.gifts = gifts;
        this.giftClickListener = giftClickListener;
        View contentView = LayoutInflater.from(context).inflate(R.layout.public_popupwind_select_gift, null, false);
        popup = CustomPopupWindow.builder().contentView(contentView).isWrap(true).customListener(contentInitializer).build();
        popup.setOnDismissListener(dismissListener);

    }


    /**
     * Needs an Activity context; any other Context makes the cast throw.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * The width is set to full screen on every show, and the popup sits at the bottom of the
     * window that anchorView belongs to.
     */
    public void show(View anchorView) {
        setWindowAlpha(0.8f);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popup.dismiss();
    }

}

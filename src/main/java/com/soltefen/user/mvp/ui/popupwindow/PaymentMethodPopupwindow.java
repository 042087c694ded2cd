/*
 * Shows a bottom sheet offering two payment choices, WeChat and Alipay, and reports which radio
 * button the user taps through PaymentMethodListener. The constructor inflates the layout and
 * builds a CustomPopupWindow with viewInitializer, which finds the buttons and wires clickListener
 * to them. show dims the host activity window to 0.8 alpha, and dismissListener restores it to 1
 * on dismissal. The context must be an Activity, because setWindowAlpha casts it.
 */
package com.soltefen.user.mvp.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.jess.arms.widget.CustomPopupWindow;
import com.soltefen.user.R;

public class PaymentMethodPopupwindow {

    private Context context;
    private CustomPopupWindow popup;

    public PaymentMethodListener listener;

    private ImageButton closeButton;
    private RadioButton wechatButton;
    private RadioButton alipayButton;


    public PaymentMethodPopupwindow(Context context, PaymentMethodListener listener) {
        this.context = context;
        this.listener = listener;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwind_payment_methods, null, false);
        // viewInitializer is an instance field, so its initializer has already run before the
        // constructor body and is non-null when it is handed to the builder; the same holds for
        // clickListener and dismissListener.
        popup = CustomPopupWindow.builder().contentView(contentView).isWrap(true).customListener(viewInitializer).build();
        popup.setOnDismissListener(dismissListener);
    }

    /**
     * The cast throws ClassCastException if the popup was created with a context that is not an
     * Activity.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(params);
    }

    public void show(View anchor) {
        setWindowAlpha(0.8f);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.showAtLocation(anchor, Gravity.BOTTOM ,0, 0);
    }

    public void dismiss() {
        popup.dismiss();
    }

    CustomPopupWindow.CustomPopupWindowListener viewInitializer = new CustomPopupWindow.CustomPopupWindowListener() {
        @Override
        public void initPopupView(View contentView) {
            closeButton = contentView.findViewById(R.id.ibtn_close);
            alipayButton = contentView.findViewById(R.id.rbtn_alipay);
            wechatButton = contentView.findViewById(R.id.rbtn_wechat);

            alipayButton.setOnClickListener(clickListener);
            wechatButton.setOnClickListener(clickListener);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

        }
    };

    /**
     * Choosing a method only calls the listener and leaves the popup open, so the caller decides
     * whether to dismiss it. Taps are ignored while listener is null.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (listener != null) {
                if (id == R.id.rbtn_wechat) {
                    listener.onWechatSelected();
                } else if (id == R.id.rbtn_alipay) {
                    listener.onAlipaySelected();
                }
            }
        }
    };

    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    };

    /**
     * Replaces the listener given to the constructor. clickListener reads the field at tap time,
     * so the change applies to every later tap.
     */
    public void setOnPaymentMethodChangeListener(PaymentMethodListener listener) {
        this.listener = listener;
    }

    public interface PaymentMethodListener {
        void onWechatSelected();

        void onAlipaySelected();
    }
}

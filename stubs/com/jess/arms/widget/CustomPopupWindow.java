// Stand-in for MVPArms (com.jess.arms): PopupWindow configured through a builder.
package com.jess.arms.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jess.arms.utils.Preconditions;

public class CustomPopupWindow extends PopupWindow {
    private final View mParentView;

    private CustomPopupWindow(Builder b) {
        super(b.contentView,
                b.isWrap ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                b.isWrap ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                b.isFocus);
        mParentView = b.parentView;
        setOutsideTouchable(b.isOutsideTouch);
        setBackgroundDrawable(b.backgroundDrawable);
        if (b.animationStyle != -1) setAnimationStyle(b.animationStyle);
        if (b.listener != null) b.listener.initPopupView(b.contentView);
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Shows the window at the bottom of the parent view's window; no-op without a parent view. */
    public void show() {
        if (mParentView != null) showAtLocation(mParentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public interface CustomPopupWindowListener {
        void initPopupView(View contentView);
    }

    public static final class Builder {
        private View contentView;
        private View parentView;
        private boolean isWrap;
        private CustomPopupWindowListener listener;
        private int animationStyle = -1;
        private Drawable backgroundDrawable = new ColorDrawable(Color.TRANSPARENT);
        private boolean isOutsideTouch = true;
        private boolean isFocus = true;

        private Builder() {
        }

        public Builder contentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder parentView(View parentView) {
            this.parentView = parentView;
            return this;
        }

        public Builder isWrap(boolean isWrap) {
            this.isWrap = isWrap;
            return this;
        }

        public Builder customListener(CustomPopupWindowListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder animationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder backgroundDrawable(Drawable backgroundDrawable) {
            this.backgroundDrawable = backgroundDrawable;
            return this;
        }

        public Builder isOutsideTouch(boolean isOutsideTouch) {
            this.isOutsideTouch = isOutsideTouch;
            return this;
        }

        public Builder isFocus(boolean isFocus) {
            this.isFocus = isFocus;
            return this;
        }

        public CustomPopupWindow build() {
            // Only contentView is checked, with NullPointerException; MVPArms throws
            // IllegalStateException and also requires a CustomPopupWindowListener.
            Preconditions.checkNotNull(contentView, "contentView is required");
            return new CustomPopupWindow(this);
        }
    }
}

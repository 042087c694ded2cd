/*
 * Centres the left drawable and the text as one block by shifting the canvas before the normal
 * drawing.
 */
package me.jessyan.armscomponent.commonres.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button whose left drawable is drawn centred together with its text.
 */
public class DrawableLeftCenterButton extends AppCompatButton {

    public DrawableLeftCenterButton(Context context) {
        super(context);
    }

    public DrawableLeftCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableLeftCenterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float textWidth = getPaint().measureText(getText().toString());
            // The width of the icon, the gap and the text together.
            float bodyWidth = textWidth + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            // Shifts so that the block is centred. For example, a 300 px button with 100 px of
            // text, a 24 px icon, an 8 px gap and 16 px of left padding gives (300 - 132) / 2 - 16
            // = 68 px.
            canvas.translate((getWidth() - bodyWidth) / 2 - getPaddingLeft(), 0);
        }
        super.onDraw(canvas);
    }
}

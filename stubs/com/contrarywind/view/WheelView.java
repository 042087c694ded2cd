// Stand-in for Android-PickerView's wheel library (com.contrarywind): a vertical wheel of items with the selected one in the centre.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Draws the adapter's items in rows, the current one centred between two divider lines. It
 * scrolls by dragging (with fling, then snapping to the nearest row), by tapping a row, or by
 * setCurrentItem. The listener hears about an item only when a user scroll settles on it.
 */
public class WheelView extends View {

    public enum DividerType { FILL, WRAP }

    // Number of visible rows. The name must stay "I": the app sets it by reflection
    // (WheelView.class.getDeclaredField("I")). Even values are rounded up to the next odd one.
    private int I = 5;

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private boolean centerLabel = true;
    private String label;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private DividerType dividerType = DividerType.FILL;
    private float lineSpacingMultiplier = 1.6f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFling;
    private VelocityTracker velocityTracker;
    private float pos;          // fractional index of the row at the centre
    private int selected;       // last settled index
    private float downY, lastY;
    private boolean dragged;

    private final Runnable stepper = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                pos = clampPos(scroller.getCurrY() / itemHeight());
                invalidate();
                postOnAnimation(this);
            } else {
                settle();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        // The attrs are handed to View only, and text size is fixed at 18sp below; the
        // contrarywind WheelView reads its text colours, text size and divider settings from XML
        // attributes.
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics()));
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        int count = count();
        selected = count == 0 ? 0 : Math.min(selected, count - 1);
        stopScrolling();
        pos = selected;
        requestLayout();
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int index) {
        int count = count();
        if (count == 0) {
            index = 0;
        } else if (cyclic) {
            index = Math.floorMod(index, count);
        } else {
            index = Math.max(0, Math.min(index, count - 1));
        }
        stopScrolling();
        selected = index;
        pos = index;
        invalidate();
    }

    public int getCurrentItem() {
        return selected;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        this.textColorCenter = color;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        // Any multiplier is stored unchecked here; the contrarywind WheelView keeps it between 1.0
        // and 4.0.
        this.lineSpacingMultiplier = multiplier;
        requestLayout();
        invalidate();
    }

    /** Text drawn after the item, e.g. "年". */
    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    /** true: the label follows the centre item only; false: every item. */
    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int visibleCount() {
        int n = Math.max(I, 1);
        return n % 2 == 0 ? n + 1 : n;
    }

    private float itemHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float text = fm.descent - fm.ascent;
        if (text <= 0) text = paint.getTextSize() * 1.2f;
        return Math.max(1f, text * lineSpacingMultiplier);
    }

    private String textAt(int index) {
        Object item = adapter.getItem(index);
        if (item instanceof IPickerViewData) return ((IPickerViewData) item).getPickerViewText();
        return String.valueOf(item);
    }

    private float maxTextWidth() {
        float max = 0;
        for (int i = 0, n = count(); i < n; i++) max = Math.max(max, paint.measureText(textAt(i)));
        if (label != null) max += paint.measureText(label);
        return max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int pad = (int) paint.getTextSize();
        int w = (int) Math.ceil(maxTextWidth()) + pad + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(itemHeight() * visibleCount()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ih = itemHeight();
        float cx = getWidth() / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = 0, right = getWidth();
        if (dividerType == DividerType.WRAP) {
            float half = (maxTextWidth() + paint.getTextSize()) / 2f;
            left = Math.max(0, cx - half);
            right = Math.min(getWidth(), cx + half);
        }
        paint.setColor(dividerColor);
        canvas.drawLine(left, cy - ih / 2, right, cy - ih / 2, paint);
        canvas.drawLine(left, cy + ih / 2, right, cy + ih / 2, paint);

        int count = count();
        if (count == 0) return;
        Paint.FontMetrics fm = paint.getFontMetrics();
        int half = visibleCount() / 2;
        int base = (int) Math.floor(pos);
        for (int i = base - half - 1; i <= base + half + 1; i++) {
            if (!cyclic && (i < 0 || i >= count)) continue;
            float y = cy + (i - pos) * ih;
            boolean center = Math.abs(i - pos) < 0.5f;
            String text = textAt(Math.floorMod(i, count));
            if (label != null && (center || !centerLabel)) text += label;
            paint.setColor(center ? textColorCenter : textColorOut);
            canvas.drawText(text, cx, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || count() == 0) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScrolling();
                downY = lastY = event.getY();
                dragged = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragged && Math.abs(event.getY() - downY) > touchSlop) dragged = true;
                if (dragged) {
                    pos = clampPos(pos - (event.getY() - lastY) / itemHeight());
                    invalidate();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float vy = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                float ih = itemHeight();
                if (!dragged && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    animateTo(Math.round(clampPos(pos + (event.getY() - cy) / ih)));
                } else if (Math.abs(vy) > minFling) {
                    int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                    int max = cyclic ? Integer.MAX_VALUE / 2 : Math.round((count() - 1) * ih);
                    scroller.fling(0, Math.round(pos * ih), 0, Math.round(-vy), 0, 0, min, max);
                    postOnAnimation(stepper);
                } else {
                    settle();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private float clampPos(float p) {
        return cyclic ? p : Math.max(0, Math.min(p, count() - 1));
    }

    private void stopScrolling() {
        scroller.forceFinished(true);
        removeCallbacks(stepper);
    }

    /** Animates to the nearest whole row; once there, that row becomes the selection. */
    private void settle() {
        animateTo(Math.round(pos));
    }

    private void animateTo(int target) {
        float ih = itemHeight();
        int from = Math.round(pos * ih), to = Math.round(target * ih);
        if (from == to) {
            finish(target);
            return;
        }
        scroller.startScroll(0, from, 0, to - from, 200);
        postOnAnimation(stepper);
    }

    private void finish(int target) {
        int count = count();
        if (count == 0) return;
        int index = Math.floorMod(target, count);
        pos = index;
        invalidate();
        // Here the listener runs synchronously, and only when the settled index differs from the
        // last one; the contrarywind WheelView posts its callback after a short delay.
        if (index != selected) {
            selected = index;
            if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(index);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!scroller.isFinished() || Math.abs(pos - Math.round(pos)) > 0) {
            stopScrolling();
            finish(Math.round(pos));
        }
    }
}

// Stand-in for iwgang's CountdownView (cn.iwgang.countdownview): a text view counting down to zero.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the remaining time as HH:mm:ss (hours not capped at 24, seconds rounded up), updated on
 * each second boundary by a main-thread Handler. At zero it shows 00:00:00 and calls the
 * OnCountdownEndListener once. start() with no time left shows 00:00:00 and does not call it.
 */
public class CountdownView extends TextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private OnCountdownEndListener onCountdownEndListener;
    private long endAt;
    private long remainTime;
    private boolean running;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        show(0);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.onCountdownEndListener = listener;
    }

    public void start(long millisecond) {
        stop();
        remainTime = Math.max(0, millisecond);
        if (millisecond <= 0) {
            show(0);
            return;
        }
        endAt = SystemClock.elapsedRealtime() + millisecond;
        running = true;
        tick();
    }

    public void stop() {
        if (running) remainTime = left();
        running = false;
        handler.removeCallbacks(tick);
    }

    public long getRemainTime() {
        return running ? left() : remainTime;
    }

    private long left() {
        return Math.max(0, endAt - SystemClock.elapsedRealtime());
    }

    private void tick() {
        handler.removeCallbacks(tick);
        if (!running) return;
        long left = left();
        show(left);
        if (left == 0) {
            running = false;
            remainTime = 0;
            if (onCountdownEndListener != null) onCountdownEndListener.onEnd(this);
            return;
        }
        long toNextSecond = left % 1000;
        handler.postDelayed(tick, toNextSecond == 0 ? 1000 : toNextSecond);
    }

    private void show(long millis) {
        long s = (millis + 999) / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) tick();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
    }
}

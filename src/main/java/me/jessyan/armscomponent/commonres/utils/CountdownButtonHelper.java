/*
 * Keeps the button's original text from construction and restores it whenever the countdown stops.
 * start cancels any running timer first, so calling it twice restarts the 60 s count rather than
 * running two timers. stop also resets the button when no timer is running.
 */
package me.jessyan.armscomponent.commonres.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * Turns a "get code" button into a 60 second countdown after a code is sent; the button can't be
 * pressed again until the countdown ends or is stopped.
 */
public class CountdownButtonHelper {
    private static final int SECONDS = 60;

    private final TextView button;
    private final CharSequence text;
    private CountDownTimer timer;

    public CountdownButtonHelper(TextView button) {
        this.button = button;
        // Captured only once, so text set on the button after construction is not what stop
        // restores.
        this.text = button.getText();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public void start() {
        stop();
        button.setEnabled(false);
        button.setText(SECONDS + "s");
        timer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds, so 59400 ms left shows "60s" rather than "59s".
                button.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // When the count reaches zero, the button is enabled again and its original text
                // comes back.
                stop();
            }
        }.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        button.setEnabled(true);
        button.setText(text);
    }

    public void startCountdown() {
        start();
    }

    public void stopCountdown() {
        stop();
    }
}

/*
 * A seek bar fixed to the range 0..100 that reports only changes the user makes. The constructor
 * sets the maximum and takes the platform's own change listener, forwarding onProgressChanged to
 * the stored OnSeekChangeListener only when fromUser is true. Progress set from code is not
 * reported.
 */
package me.jessyan.armscomponent.commonres.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A 0..100 seek bar that tells its listener each value the user sets.
 */
public class TextSeekBar extends AppCompatSeekBar {
    private OnSeekChangeListener onSeekChangeListener;

    public interface OnSeekChangeListener {
        void onSeekChanged(android.view.View view, int progress);
    }

    public TextSeekBar(Context context) {
        // Passing a null attribute set to the constructor below means both paths set the range and
        // install the listener.
        this(context, null);
    }

    public TextSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With the default minimum of 0, a listener receives values from 0 to 100 inclusive.
        setMax(100);
        // This fills the single platform listener slot. A later setOnSeekBarChangeListener from
        // outside replaces it and ends the custom callbacks.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser filters out setProgress calls made by code.
                if (fromUser && onSeekChangeListener != null) {
                    onSeekChangeListener.onSeekChanged(TextSeekBar.this, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * The listener is stored, not chained, so only one is active at a time.
     */
    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.onSeekChangeListener = listener;
    }
}

// Plain local stand-in for the FaceUnity Nama beauty SDK (com.faceunity.nama): no rendering; own code written from the app's calls.
package com.faceunity.nama.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.faceunity.nama.OnFaceUnityControlListener;

/** Beauty panel: one slider (0..100) per setting; moving one tells the listener the level (0..1). */
public class BeautyControlView extends LinearLayout {
    private static final String[] NAMES = {"美白", "磨皮", "红润", "大眼", "瘦脸"};
    private OnFaceUnityControlListener listener;

    public BeautyControlView(Context context) { super(context); build(); }
    public BeautyControlView(Context context, AttributeSet attrs) { super(context, attrs); build(); }
    public BeautyControlView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); build(); }

    private void build() {
        setOrientation(VERTICAL);
        setBackgroundColor(0xCC000000);
        int p = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(p, p / 2, p, p / 2);
        for (int i = 0; i < NAMES.length; i++) {
            final int which = i;
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView label = new TextView(getContext());
            label.setTextColor(Color.WHITE);
            label.setText(NAMES[i]);
            row.addView(label, new LayoutParams(p * 4, LayoutParams.WRAP_CONTENT));
            SeekBar bar = new SeekBar(getContext());
            bar.setMax(100);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override public void onProgressChanged(SeekBar s, int progress, boolean fromUser) { select(which, progress / 100f); }
                @Override public void onStartTrackingTouch(SeekBar s) {}
                @Override public void onStopTrackingTouch(SeekBar s) {}
            });
            row.addView(bar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnFaceUnityControlListener(OnFaceUnityControlListener listener) { this.listener = listener; }

    private void select(int which, float level) {
        OnFaceUnityControlListener l = listener;
        if (l == null) return;
        switch (which) {
            case 0: l.onColorLevelSelected(level); break;
            case 1: l.onBlurLevelSelected(level); break;
            case 2: l.onRedLevelSelected(level); break;
            case 3: l.onEyeEnlargeSelected(level); break;
            default: l.onCheekThinningSelected(level); break;
        }
    }
}

/*
 * Draws 27 index letters (A–Z and "#") down the view, one per equal band. A touch is turned into a
 * band index, and the attached RecyclerView's adapter maps that index to a row, but only if the
 * adapter implements SectionIndexer. Until setListView is called, touches are consumed without
 * scrolling.
 */
package com.soltefen.easeim.mvp.ui.widget.sideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The A-Z index beside a list: touching a letter scrolls the list to its first row with that
 * letter (the list's adapter tells where, as a SectionIndexer).
 */
public class Sidebar extends View {
    private static final String[] SECTIONS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView listView;

    public Sidebar(Context context) {
        this(context, null);
    }

    public Sidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListView(RecyclerView listView) {
        this.listView = listView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets a band of height/27 pixels, and its baseline sits at the bottom of that
        // band. For example, in a 540 px tall view "A" is drawn at y=20 and "#" at y=540.
        float height = (float) getHeight() / SECTIONS.length;
        for (int i = 0; i < SECTIONS.length; i++) {
            canvas.drawText(SECTIONS[i], getWidth() / 2f, height * (i + 1), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = (int) (event.getY() / ((float) getHeight() / SECTIONS.length));
        // Clamping keeps a drag past either edge on the first or last letter. For example, y=-5
        // gives index 0, and any y at or below the bottom gives index 26.
        index = Math.max(0, Math.min(SECTIONS.length - 1, index));
        if (listView != null && listView.getAdapter() instanceof SectionIndexer) {
            int position = ((SectionIndexer) listView.getAdapter()).getPositionForSection(index);
            if (position >= 0) {
                listView.scrollToPosition(position);
            }
        }
        // Every event is consumed, moves included, so the view gets the whole gesture and dragging
        // keeps scrolling.
        return true;
    }
}

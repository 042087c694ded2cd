/*
 * A vertical LinearLayoutManager whose smoothScrollToPosition keeps scrolling until the target
 * item's top edge meets the top of the list, instead of stopping as soon as the item is visible.
 */
package me.jessyan.armscomponent.commonres.view.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list whose smooth scroll puts the target row at the top.
 */
public class TopLayoutManager extends LinearLayoutManager {

    /**
     * This uses the default vertical orientation, not reversed.
     */
    public TopLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built on each call. SNAP_TO_START lines up the item's start with the
        // parent's start.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        // Starting this scroller stops any smooth scroll the layout manager already has running.
        startSmoothScroll(scroller);
    }
}

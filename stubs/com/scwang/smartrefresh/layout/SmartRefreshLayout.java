// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): a layout around one scrolling content view with pull-down refresh and pull-up / scrolled-to-end load-more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Refresh: the content is at its top and is pulled down past the trigger distance, or
 * autoRefresh(). Load more (enabled by registering a load-more listener unless
 * setEnableLoadMore was called): the content is at its end and is pulled up past the trigger
 * distance, or it is scrolled to its end, or autoLoadMore(). Either one calls its listener at
 * once and stays in Refreshing / Loading until finishRefresh / finishLoadMore. A finished refresh
 * clears the no-more-data mark. Pure-scroll mode only lets the content be dragged and spring back.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private final float triggerDistance;

    private RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean pureScrollMode;
    private boolean overScrollDrag;
    private boolean noMoreData;

    private float downY;
    private int pullDirection; // 1 pulling down, -1 pulling up, 0 not dragging
    private float offset;
    private boolean atEnd;

    private RecyclerView watchedList;
    private final RecyclerView.OnScrollListener listEndWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            loadMoreIfAtEnd();
        }
    };
    private final ViewTreeObserver.OnScrollChangedListener endWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            loadMoreIfAtEnd();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The trigger is a fixed 60 dp of content offset. Since DRAG_RATE halves finger travel,
        // that takes about 120 dp of movement beyond the slop. In the library the trigger follows
        // the header or footer height.
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    // ---- settings ----

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        this.manualLoadMore = true;
        this.enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnablePureScrollMode(boolean enabled) {
        this.pureScrollMode = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        this.overScrollDrag = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    // ---- refresh / load more ----

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || !refreshAllowed()) {
            return false;
        }
        // The refresh listener runs before this returns, with no header shown. The library first
        // animates its header open and calls the listener afterwards.
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (state != RefreshState.None || !loadMoreAllowed()) {
            return false;
        }
        startLoadMore();
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // The state goes back to None at once here. The library finishes after a short delay and a
        // closing animation, so its isRefreshing() can still be true right after this call.
        if (state == RefreshState.Refreshing) {
            state = RefreshState.None;
            noMoreData = false;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            state = RefreshState.None;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return state == RefreshState.Loading;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    private boolean refreshAllowed() {
        return enableRefresh && !pureScrollMode;
    }

    private boolean loadMoreAllowed() {
        return enableLoadMore && !pureScrollMode && !noMoreData;
    }

    private void startRefresh() {
        state = RefreshState.Refreshing;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = RefreshState.Loading;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    // ---- content ----

    private View scrollTarget() {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        View scrollable = findScrollable(content);
        return scrollable != null ? scrollable : content;
    }

    private static View findScrollable(View view) {
        if (view == null || view.getVisibility() == GONE) {
            return null;
        }
        if (view instanceof AbsListView || view instanceof ScrollView
                || view instanceof ScrollingView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The content arriving at its end (after being scrolled away from its top) loads more, once per
     * arrival: staying at the end, e.g. when a load brought nothing, does not load again.
     */
    private void loadMoreIfAtEnd() {
        View target = findScrollable(getChildCount() > 0 ? getChildAt(0) : null);
        boolean end = target != null && target.canScrollVertically(-1) && !target.canScrollVertically(1);
        boolean arrived = end && !atEnd;
        atEnd = end;
        if (arrived && state == RefreshState.None && loadMoreAllowed() && loadMoreListener != null && isShown()) {
            startLoadMore();
        }
    }

    /** A RecyclerView content reports its scrolling straight to this layout; other views through the view tree. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View target = findScrollable(getChildCount() > 0 ? getChildAt(0) : null);
        if (target != watchedList) {
            if (watchedList != null) {
                watchedList.removeOnScrollListener(listEndWatcher);
            }
            watchedList = target instanceof RecyclerView ? (RecyclerView) target : null;
            if (watchedList != null) {
                watchedList.addOnScrollListener(listEndWatcher);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(endWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(endWatcher);
        super.onDetachedFromWindow();
    }

    // ---- pull gesture ----

    private boolean canBeDragged() {
        return isEnabled() && (state == RefreshState.None
                || state == RefreshState.PullDownToRefresh || state == RefreshState.PullUpToLoad);
    }

    /** Starts a drag once the finger moved past the slop towards an edge the content has reached. */
    private boolean startPull(float dy) {
        if (pullDirection != 0) {
            return true;
        }
        View target = scrollTarget();
        if (target == null) {
            return false;
        }
        boolean bounce = overScrollDrag || pureScrollMode;
        if (dy > touchSlop && (refreshAllowed() || bounce) && !target.canScrollVertically(-1)) {
            pullDirection = 1;
            state = RefreshState.PullDownToRefresh;
        } else if (dy < -touchSlop && (loadMoreAllowed() || bounce) && !target.canScrollVertically(1)) {
            pullDirection = -1;
            state = RefreshState.PullUpToLoad;
        } else {
            return false;
        }
        downY += pullDirection * touchSlop;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canBeDragged()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startPull(ev.getY() - downY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canBeDragged()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!startPull(ev.getY() - downY)) {
                    return true;
                }
                float dy = ev.getY() - downY;
                offset = DRAG_RATE * (pullDirection > 0 ? Math.max(0f, dy) : Math.min(0f, dy));
                View content = getChildCount() > 0 ? getChildAt(0) : null;
                if (content != null) {
                    content.setTranslationY(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullDirection != 0) {
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return true;
            default:
                return true;
        }
    }

    private void release(boolean fingerLifted) {
        boolean reached = fingerLifted && Math.abs(offset) >= triggerDistance;
        int direction = pullDirection;
        pullDirection = 0;
        offset = 0;
        state = RefreshState.None;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            // The content always springs back to 0, even when a refresh or load starts next. The
            // library instead holds its header or footer open while Refreshing or Loading.
            content.animate().translationY(0f).setDuration(200).start();
        }
        if (reached && direction > 0 && refreshAllowed()) {
            startRefresh();
        } else if (reached && direction < 0 && loadMoreAllowed()) {
            startLoadMore();
        }
    }
}

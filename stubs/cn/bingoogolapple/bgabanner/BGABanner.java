// Stand-in for BGABanner-Android (cn.bingoogolapple.bgabanner): a swipeable banner of images, one page per model.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager with one ImageView per model (no auto-play, no looping, no indicator dots). The
 * Adapter fills a page when it is created; a click on a page goes to the Delegate. If tips are
 * given, the current page's tip shows in a strip at the bottom.
 */
public class BGABanner extends FrameLayout {

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, @Nullable M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, @Nullable M model, int position);
    }

    private final ViewPager viewPager;
    private final TextView tipView;
    private final List<Object> models = new ArrayList<>();
    private final List<ImageView> views = new ArrayList<>();
    private List<String> tips;
    private Adapter adapter;
    private Delegate delegate;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGABanner(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attributes reach only FrameLayout, so any of the library's own banner attributes set
        // in layout XML have no effect in this stub, unlike BGABanner, which reads them to
        // configure its paging, indicator and tip settings.
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setBackgroundColor(0x44000000);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        tipView.setPadding(pad, pad / 2, pad, pad / 2);
        tipView.setVisibility(GONE);
        addView(tipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTip(position);
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        for (int i = 0; i < views.size(); i++) if (views.get(i).getParent() != null) fill(i);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setData(List<? extends Object> models, List<String> tips) {
        this.models.clear();
        if (models != null) this.models.addAll(models);
        this.tips = tips;
        views.clear();
        for (int i = 0; i < this.models.size(); i++) {
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int position = i;
            view.setOnClickListener(v -> onItemClick(position));
            views.add(view);
        }
        viewPager.setAdapter(new Pages());
        showTip(0);
    }

    public int getItemCount() {
        return views.size();
    }

    public int getCurrentItem() {
        return views.isEmpty() ? 0 : viewPager.getCurrentItem();
    }

    @SuppressWarnings("unchecked")
    private void fill(int position) {
        if (adapter != null) adapter.fillBannerItem(this, views.get(position), models.get(position), position);
    }

    @SuppressWarnings("unchecked")
    private void onItemClick(int position) {
        if (delegate != null) delegate.onBannerItemClick(this, views.get(position), models.get(position), position);
    }

    private void showTip(int position) {
        boolean has = tips != null && position < tips.size() && tips.get(position) != null;
        tipView.setText(has ? tips.get(position) : null);
        tipView.setVisibility(has ? VISIBLE : GONE);
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView view = views.get(position);
            if (view.getParent() == null) container.addView(view);
            fill(position);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}

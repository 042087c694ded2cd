/*
 * Pages a fixed list of views that are already built in a ViewPager. Each view serves both as the
 * page and as its key object: it is added to the container on instantiate and removed on destroy.
 */
package com.soltefen.user.mvp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class VipCardPagerAdapter extends PagerAdapter {

    private List<View> views;

    public VipCardPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 90% of the pager width, so part of the next card shows beside the
        // current one.
        return 0.9f;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return views != null ? views.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A view can have only one parent, so a page can be added again only after destroyItem has
        // removed it.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}

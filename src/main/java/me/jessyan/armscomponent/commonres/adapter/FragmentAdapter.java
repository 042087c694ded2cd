/*
 * Feeds a caller-owned list of fragments to a ViewPager, one page per fragment.
 */
package me.jessyan.armscomponent.commonres.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    /**
     * behavior is passed straight to FragmentPagerAdapter. The list is kept by reference, so
     * changes to it take effect after notifyDataSetChanged.
     */
    public FragmentAdapter(FragmentManager fm, int behavior, List<Fragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE for every page makes the ViewPager drop and re-add all pages on
        // notifyDataSetChanged, so the pages follow the current list.
        return PagerAdapter.POSITION_NONE;
    }
}

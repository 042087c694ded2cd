/*
 * Pages through a list of image URLs, one zoomable PhotoView per page. All views are created and
 * their images requested up front in the constructor. instantiateItem and destroyItem only attach
 * and detach these cached views, and each view serves as its own page key.
 */
package me.jessyan.armscomponent.commonres.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.utils.ImageLoader;

import uk.co.senab.photoview.PhotoView;

public class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> imageUrls;
    private List<View> views;

    public ImagePagerAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;

        // With a null or empty list, views stays null, so getCount reports 0 and no page is
        // requested.
        if (this.imageUrls != null && this.imageUrls.size() > 0) {
            List<View> views = new ArrayList<>();
            for (String imageUrl : this.imageUrls) {
                PhotoView photoView = new PhotoView(this.context);
                // -1 is MATCH_PARENT for both width and height, so each photo fills the pager.
                photoView.setLayoutParams(new ViewGroup.LayoutParams(-1,-1));
                ImageLoader.loadImage(this.context, imageUrl, false, photoView);

                views.add(photoView);
            }

            this.views = views;
        }
    }


    @Override
    public CharSequence getPageTitle(int position) {
        if (this.imageUrls == null) {
            super.getPageTitle(position);
        }

        // The title is always the 1-based page number; for example, position 0 gives "1".
        return String.valueOf(position + 1);
    }

    @Override
    public int getCount() {
        return this.views == null ? 0 : this.views.size();
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // Looks the view up by position in the cached list. The same instance is added back later
        // by instantiateItem.
        container.removeView(this.views.get(position));
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        container.addView(this.views.get(position));
        return this.views.get(position);
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }
}

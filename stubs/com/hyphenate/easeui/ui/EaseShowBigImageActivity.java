// Plain local stand-in for the EaseUI kit (com.hyphenate.easeui, Easemob's chat UI module); own code written from the app's calls.
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseImageUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Full-screen pager over the images of some image messages (local file if present, else remote url). Tap closes it. */
public class EaseShowBigImageActivity extends Activity {
    public static final String EXTRA_IMAGES = "images", EXTRA_POSITION = "position";

    public static void start(Activity context, int position, List<EMMessage> messages) {
        ArrayList<String> images = new ArrayList<>();
        if (messages != null) for (EMMessage m : messages) {
            if (!(m.getBody() instanceof EMImageMessageBody)) continue;
            EMImageMessageBody b = (EMImageMessageBody) m.getBody();
            String local = b.getLocalUrl();
            images.add(local != null && new File(local).exists() ? local : b.getRemoteUrl());
        }
        Intent intent = new Intent(context, EaseShowBigImageActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> list = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        final List<String> images = list != null ? list : new ArrayList<>();
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        final TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setPadding(0, 40, 0, 0);
        root.addView(indicator, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return images.size(); }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(EaseShowBigImageActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(v -> finish());
                EaseImageUtils.load(iv, images.get(position), 1600);
                container.addView(iv, new ViewGroup.LayoutParams(-1, -1));
                return iv;
            }
            @Override public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) { indicator.setText((position + 1) + "/" + images.size()); }
        });
        int position = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), images.size() - 1));
        pager.setCurrentItem(position, false);
        indicator.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
        root.setOnClickListener(v -> finish());
        setContentView(root);
    }
}

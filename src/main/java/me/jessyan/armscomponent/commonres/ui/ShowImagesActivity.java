/*
 * Shows one or more images full screen in a swipeable pager, with a "page/total" counter above it.
 * The three static starters all end in startAtPosition, which packs the title, start index and URL
 * list into the intent extras. initData reads them back, sets the title ("预览" when empty) and
 * opens the pager at the given page. The page listener then keeps the counter in step with swipes.
 */
package me.jessyan.armscomponent.commonres.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.R;
import me.jessyan.armscomponent.commonres.adapter.ImagePagerAdapter;
import me.jessyan.armscomponent.commonres.view.HackyViewPager;

/**
 * 功能：全屏展示图片
 */
public class ShowImagesActivity extends BaseActivity {
    /**
     * Read from the extras; an empty or missing value falls back to the default title.
     */
    private String title;
    HackyViewPager viewPager;
    TextView pageTitle;
    private Context context;
    private List<String> imageUrls;
    /**
     * Only page selection updates the counter; scroll progress and state changes are ignored.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        //viewpager滑动监听(滑动后选中第几页)
        @Override
        public void onPageSelected(int currentPage) {
            updatePageTitle(currentPage);    //更新页标题
        }
        @Override
        public void onPageScrollStateChanged(int state) {}
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
    };

    /**
     * 启动图片展示页
     *
     * @param ctx      : 上下文
     * @param imageUrl : 图片Url
     */
    public static void startWithUrl(Context ctx, String pageTitle, String imageUrl) {
        // A single URL is wrapped in a one-element list, for which the counter is then hidden.
        List<String> list = new ArrayList<>();
        list.add(imageUrl);
        startWithUrls(ctx, pageTitle, list);
    }

    /**
     * 启动图片展示页
     *
     * @param ctx       : 上下文
     * @param imageUrls : 图片链接列表
     */
    public static void startWithUrls(Context ctx, String pageTitle, List<String> imageUrls) {
        // Always opens at the first image, index 0.
        startAtPosition(ctx, pageTitle, 0, imageUrls);
    }

    /**
     * 启动图片展示页
     *
     * @param ctx          上下文
     * @param currPosition 当前图片下标
     * @param imageUrls    图片链接列表
     */
    public static void startAtPosition(Context ctx, String pageTitle, int currPosition, List<String> imageUrls) {
        Bundle bundle = new Bundle();
        bundle.putString("title", pageTitle);
        bundle.putInt("position", currPosition);
        // The cast requires the list to be an ArrayList; startWithUrl builds one, and callers of
        // the other starters must pass one too.
        bundle.putStringArrayList("imageUrls", (ArrayList<String>) imageUrls);
        Intent intent = new Intent(ctx, ShowImagesActivity.class);
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.public_activity_show_images;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;

        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        // getInt yields 0 when the key is missing, which opens the first page.
        int currPosition = bundle.getInt("position");
        imageUrls = bundle.getStringArrayList("imageUrls");
        pageTitle = (TextView) findViewById(R.id.pagertitle);
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);

        //设置界面标题
        setTitle(TextUtils.isEmpty(title) ? "预览" : title);

        //设置页数标题
        updatePageTitle(currPosition);

        //创建图片适配器
        ImagePagerAdapter adapter = new ImagePagerAdapter(context, imageUrls);
        viewPager.setAdapter(adapter);  //viewpager添加适配器
        // Must follow setAdapter; without pages there is nothing to switch to. The position is
        // zero-based.
        viewPager.setCurrentItem(currPosition); //切换指定位置的页面
        viewPager.addOnPageChangeListener(pageChangeListener);  //viewpager滑动的监听
        // The counter shows only for more than one image; INVISIBLE keeps its space in the layout.
        pageTitle.setVisibility(imageUrls.size() > 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    //更新页标题
    private void updatePageTitle(int position) {
        int pageCount = imageUrls.size();
        // Converts the zero-based position for display: position 2 of 5 images shows "3/5".
        int pageIndex = position + 1;
        pageTitle.setText(pageIndex + "/" + pageCount);
    }
}

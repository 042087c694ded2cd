/*
 * Shows a list of album pictures as swipeable full-screen pages and lets the user set the visible
 * one as the homepage background. start packs the title, the starting index and the pictures into
 * the intent. initData unpacks them, builds one zoomable PhotoView per picture and hands the list
 * to a pager. A page-change listener keeps the position field and the "n/total" counter in step
 * with the pager. The menu action uses that position to choose the picture whose id goes to the
 * presenter, and setResultOk marks RESULT_OK for the caller that launched the screen through
 * start.
 */
package com.soltefen.user.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.R;
import com.soltefen.user.component.ShowAlbumImagesComponentImpl;
import com.soltefen.user.mvp.contract.ShowAlbumImagesContract;
import com.soltefen.user.mvp.model.entity.PictureBean;
import com.soltefen.user.mvp.presenter.ShowAlbumImagesPresenter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.adapter.ViewPagerAdapter;
import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.utils.ImageLoader;
import me.jessyan.armscomponent.commonres.view.HackyViewPager;

import uk.co.senab.photoview.PhotoView;

public class ShowAlbumImagesActivity extends BaseActivity<ShowAlbumImagesPresenter> implements ShowAlbumImagesContract.ShowAlbumImagesView {

    @BindView(2131493565)
    HackyViewPager viewpager;
    @BindView(2131493245)
    TextView pagertitle;


    private Context context;
    private String title;
    /**
     * Index of the page on screen. It starts at the value given to start and then follows every
     * swipe.
     */
    private int position;
    private List<PictureBean> pictures;
    private List<View> pageViews;//每个界面的视图

    private LoadingDialog loadingDialog;

    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList. The caller gets the result
     * in onActivityResult under request code 515.
     */
    public static void start(Activity activity, String title, int position, List<PictureBean> pictures) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("position", position);
        bundle.putParcelableArrayList("pictureBeans", (ArrayList<PictureBean>) pictures);
        Intent intent = new Intent(activity, ShowAlbumImagesActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 515);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        ShowAlbumImagesComponentImpl.builder()
                .appComponent(appComponent)
                .view(this)
                .build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.public_activity_show_images;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        Bundle bundle = getIntent().getExtras();
        // Without extras, the title falls back to the default and no pages are built.
        if (bundle != null) {
            title = bundle.getString("title");
            position = bundle.getInt("position");
            pictures = bundle.getParcelableArrayList("pictureBeans");
        }
        // A null or empty title shows the "preview" label instead.
        setTitle(TextUtils.isEmpty(title) ? "预览" : title);
        // With no pictures, the pager gets no adapter and the counter is left untouched.
        if (pictures != null && pictures.size() > 0) {
            //指定图片界面
            List<View> pageViews = new ArrayList<>();
            for (PictureBean picture : pictures) {
                PhotoView photoView = new PhotoView(context);
                photoView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // Every picture is requested here, up front, rather than when its page becomes
                // visible.
                ImageLoader.loadImage(context, picture.getUrl(), false, photoView);
                pageViews.add(photoView);
            }
            this.pageViews = pageViews;
            // Called directly because the listener is added only after setCurrentItem, so the
            // initial jump never reaches it. For example, position 2 with 5 pictures shows "3/5".
            updatePageTitle(position);
            ViewPagerAdapter adapter = new ViewPagerAdapter(this.pageViews);
            viewpager.setAdapter(adapter);
            viewpager.setCurrentItem(position);
            viewpager.addOnPageChangeListener(pageChangeListener);
            // A single picture hides the counter, and INVISIBLE still keeps the space it takes in
            // the layout.
            pagertitle.setVisibility(pageViews.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_confirm, menu);
        menu.findItem(R.id.item_confirm).setTitle("设为主页背景");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.item_confirm) {
            // Uses the page tracked by the listener. After swiping from the first page to the
            // third, position is 2, so the id of pictures.get(2) is sent.
            PictureBean picture = pictures.get(position);
            mPresenter.setHomepageBackground(picture.getId());
        } else if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void setResultOk() {
        // Only records the result; the screen stays open until the user leaves it.
        setResult(Activity.RESULT_OK);
    }

    /**
     * Shows the one-based page number over the total, so index 0 of 4 pictures reads "1/4".
     */
    private void updatePageTitle(int position) {
        int size = pictures.size();
        pagertitle.setText((position + 1) + "/" + size);
    }

    /**
     * Only page selection matters here; the scroll callbacks are left empty.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        public void onPageSelected(int position) {
            ShowAlbumImagesActivity.this.position = position;
            updatePageTitle(position);
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Creates the dialog on first use and reuses it for both showing and hiding.
     */
    private void toggleLoading(boolean show) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (show) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        toggleLoading(true);
    }

    @Override
    public void hideLoading() {
        toggleLoading(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Empty messages are skipped instead of showing a blank toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

}

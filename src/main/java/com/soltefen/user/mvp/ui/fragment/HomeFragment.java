/*
 * Shows a three-page member list behind a TabLayout and ViewPager, and serves as the view for
 * HomePresenter. initData loads four saved filter values, and setupTabs builds one
 * MemberGridsFragment per tab from them. Later, the filter popup writes new values into these
 * fields and pushes them to every child through setData. Logged-out users are held on the third
 * tab and get PublicNoLoginDialog when they swipe away or press any of the three buttons.
 * showScreenPopup, showSeekPopup and hideSeekPopup open and close the popups, whose callbacks
 * update the fields or call the presenter.
 */
package com.soltefen.user.mvp.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.R;
import com.soltefen.user.component.HomeFragmentComponent;
import com.soltefen.user.mvp.contract.HomeContract;
import com.soltefen.user.mvp.model.entity.StickUserInfo;
import com.soltefen.user.mvp.presenter.HomePresenter;
import com.soltefen.user.mvp.ui.popupwindow.SetTopPopupWindow;
import com.soltefen.user.mvp.ui.popupwindow.UserScreenPopupwindow;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.adapter.FragmentAdapter;
import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.view.StatusBarHeightView;
import me.jessyan.armscomponent.commonres.view.dialog.PublicNoLoginDialog;
import me.jessyan.armscomponent.commonsdk.entity.UserFilterOptions;
import me.jessyan.armscomponent.commonsdk.utils.ArouterUtils;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;

/**
 * 首页
 */
@Route(path = "/user/HomeFragment")
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.HomeContractModel {

  /**
   * Titles are applied to tabs by index, so their order must match the child fragments, which are
   * created with types 1, 2 and 3 in the same order.
   */
  private static final String[] tabTitles = {"推荐", "附近", "同城"};

  @BindView(R.id.viewStatusBar)
  StatusBarHeightView viewStatusBar;

  @BindView(R.id.rl_title)
  RelativeLayout rlTitle;

  @BindView(R.id.tabLayout)
  TabLayout tabLayout;

  @BindView(R.id.viewPager)
  ViewPager viewPager;


  /**
   * Every entry is cast to BaseFragment when filters change, so only BaseFragment subclasses may
   * be added here.
   */
  private List<Fragment> fragments = new ArrayList<>();
  private LoadingDialog loadingDialog;
  /**
   * Built on the first showScreenPopup call and reused afterwards.
   */
  private UserScreenPopupwindow screenPopupwindow;

  //筛选数据
  public int sexStatus;
  public int userStatus;
  public int lessThanAge;
  public long appearanceId;
  /**
   * Replaced on each showSeekPopup call, so hideSeekPopup only dismisses the latest one.
   */
  private SetTopPopupWindow seekPopupwindow;


  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    HomeFragmentComponent
        .builder()
        .appComponent(appComponent)
        .view(this)
        .build()
        .inject(this);
  }

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_home, container, false);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // Each of the four filter values falls back to 0 when nothing has been saved under its key in
    // the "share_data" preferences.
    sexStatus = SPUtils.getInstance("share_data").getInt("sex", 0);
    userStatus = SPUtils.getInstance("share_data").getInt("status", 0);
    lessThanAge = SPUtils.getInstance("share_data").getInt("age", 0);
    appearanceId = SPUtils.getInstance("share_data").getLong("appearance", 0);
    setupTabs();
    // Logged-out users start on index 2; the page listener in setupTabs keeps them there.
    if (UserCache.getInstance().getUserInfo() == null) {
      tabLayout.getTabAt(2).select();
    }
  }

  /**
   * Must run after the view is bound, because it touches tabLayout and viewPager directly.
   */
  public void setupTabs() {
    fragments.clear();
    for (int i = 0; i < tabTitles.length; i++) {
      tabLayout.addTab(tabLayout.newTab());
    }

    fragments.add(MemberGridsFragment.newInstance(1, sexStatus, userStatus, lessThanAge, appearanceId));
    fragments.add(MemberGridsFragment.newInstance(2, sexStatus, userStatus, lessThanAge, appearanceId));
    fragments.add(MemberGridsFragment.newInstance(3, sexStatus, userStatus, lessThanAge, appearanceId));

    tabLayout.addOnTabSelectedListener(tabSelectedListener);
    tabLayout.setupWithViewPager(viewPager);
    // A limit equal to the page count (3) keeps every child alive, and the adapter's
    // resume-only-current behavior means only the visible child reaches onResume.
    viewPager.setOffscreenPageLimit(fragments.size());
    viewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments));
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // A logged-out swipe to page 0 or 1 is bounced back to page 2 and opens the no-login
        // dialog; logged-in users move freely.
        if (position != 2 && UserCache.getInstance().getUserInfo() == null) {
          tabLayout.getTabAt(2).select();
          PublicNoLoginDialog dialog = new PublicNoLoginDialog();
          dialog.show(getChildFragmentManager(), "No Login");
        } else {
          viewPager.setCurrentItem(position);
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    /**
     * 设置Tab显示的内容
     */
    for (int i = 0; i < tabTitles.length; i++) {
      // Assumes the tab layout holds at least tabTitles.length tabs by this point; getTabAt
      // returns null otherwise.
      tabLayout.getTabAt(i).setText(tabTitles[i]);
    }
    //设置默认选中的页面
    TabLayout.Tab tabAt = tabLayout.getTabAt(0);
    tabAt.setCustomView(null);
    TextView textView = new TextView(getActivity());
    // A pixel unit leaves the value unchanged, so 22 passes through as 22 and the text ends up at
    // 22sp; selected tabs later use 18sp bold.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 22F, this.getResources().getDisplayMetrics()));
    textView.setTextColor(getResources().getColor(R.color.public_common_text));
    textView.setText(tabAt.getText());
    tabAt.setCustomView(textView);
  }

  /**
   * All three buttons need a logged-in user and show the no-login dialog otherwise.
   */
  @OnClick({R.id.ibtn_screen, R.id.fab_set_top, R.id.tv_fateMatch})
  public void onViewClicked(View view) {
    int id = view.getId();
    if (id == R.id.ibtn_screen) {
      if (UserCache.getInstance().getUserInfo() == null) {
        PublicNoLoginDialog dialog = new PublicNoLoginDialog();
        dialog.show(getChildFragmentManager(), "No Login");
        return;
      }
      mPresenter.requestScreenOptions(true);
    } else if (id == R.id.fab_set_top) {
      if (UserCache.getInstance().getUserInfo() == null) {
        PublicNoLoginDialog dialog = new PublicNoLoginDialog();
        dialog.show(getChildFragmentManager(), "No Login");
        return;
      }
      mPresenter.requestStickInfo();
    } else if (id == R.id.tv_fateMatch) {
      if (UserCache.getInstance().getUserInfo() == null) {
        PublicNoLoginDialog dialog = new PublicNoLoginDialog();
        dialog.show(getChildFragmentManager(), "No Login");
        return;
      }
      // The keys match the ones MemberGridsFragment reads, including the spelling "lessthanAge".
      Bundle data = new Bundle();
      data.putInt("sexStatus", sexStatus);
      data.putInt("userStatus", userStatus);
      data.putInt("lessthanAge", lessThanAge);
      data.putLong("appearanceId", appearanceId);

      ArouterUtils.startActivityWithBundle(mContext, "/im/FateMatchActivity", data);
    }
  }

  @Override
  public void showScreenPopup(UserFilterOptions data) {
    // The popup keeps the filter values and options from the first call; later calls only show
    // that same instance again.
    if (screenPopupwindow == null) {
      screenPopupwindow = new UserScreenPopupwindow(mContext, sexStatus, userStatus, lessThanAge, appearanceId, data, new UserScreenPopupwindow.ScreenSelectListener() {
        @Override
        public void onScreenSelected(int sex, int status, int lessthan, long appearance) {
          // The fields are updated first so that later fate-match launches carry the new filters.
          // The bundle then reaches every child, whether or not it is visible.
          screenPopupwindow.dismiss();
          sexStatus = sex;
          userStatus = status;
          lessThanAge = lessthan;
          appearanceId = appearance;
          Bundle bundle = new Bundle();
          bundle.putInt("sexStatus", sex);
          bundle.putInt("userStatus", status);
          bundle.putInt("lessthanAge", lessthan);
          bundle.putLong("appearanceId", appearance);
          //子Fragment刷新数据
          for (Fragment fragment : fragments) {
            ((BaseFragment) fragment).setData(bundle);
          }
        }
      });
    }
    screenPopupwindow.show(getView());
  }

  @Override
  public void showSeekPopup(StickUserInfo userInfo) {
    // Each call builds a fresh popup, and the chosen count is forwarded to the presenter's setTop.
    seekPopupwindow = new SetTopPopupWindow(mContext, userInfo, new SetTopPopupWindow.OnSetTopListener() {
      @Override
      public void onSetTop(float count) {
        mPresenter.setTop(count);
      }
    });
    seekPopupwindow.show(getView());
  }

  @Override
  public void hideSeekPopup() {
    // Null until showSeekPopup has run once.
    if (seekPopupwindow != null)
      seekPopupwindow.dismiss();
  }

  TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
      // A new TextView is built on each selection, so the selected tab shows 18sp bold text.
      // Clearing it on unselect brings back the tab's default text.
      TextView textView = new TextView(getActivity());
      textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 18F, getResources().getDisplayMetrics()));
      textView.setTypeface(Typeface.DEFAULT_BOLD);
      textView.setTextColor(getResources().getColor(R.color.public_common_text));
      textView.setText(tab.getText());
      tab.setCustomView(textView);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
      tab.setCustomView(null);
    }
  };


  @Override
  public void setData(@Nullable Object data) {

  }

  private void toggleLoading(boolean isLoading) {
    // Creates the dialog lazily on first use and reuses it for every later show or dismiss.
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(getContext());
      loadingDialog.setTitle(R.string.public_loading);
    }
    if (isLoading) {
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
    // Null-free but possibly empty messages are dropped instead of showing a blank toast.
    if (!TextUtils.isEmpty(message)) {
      ToastUtils.showShort(message);
    }
  }

  @Override
  public void killMyself() {

  }


}

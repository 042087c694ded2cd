/*
 * Shows one user's profile above a three-column grid of videos loaded by the presenter for a given
 * activeId. The viewer can call the user, copy the user's WeChat number, play a video, or spend
 * coins to unlock one. start packs the id and a UserInfo into the intent. initData unpacks them,
 * wires the refresh layout and grid, fills the profile views and passes the id pair to the
 * presenter. Pull-to-refresh and load-more both go through the presenter's loadVideos, and the
 * presenter reports back through the MessageView callbacks such as playVideo, finishRefresh and
 * showEmptyView.
 */
package com.soltefen.active.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.base.BaseActivity;
import com.soltefen.active.R;
import com.soltefen.active.R2;
import com.soltefen.active.component.ViewVideosComponentImpl;
import com.soltefen.active.mvp.contract.MessageContract;
import com.soltefen.active.mvp.model.entity.VideoBean;
import com.soltefen.active.mvp.presenter.ViewVideosPresenter;
import com.soltefen.active.mvp.ui.adapter.ViewVideoAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.utils.ApkDownloader;
import me.jessyan.armscomponent.commonres.utils.ImageLoader;
import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.ui.GSYVideoViewActivity;
import me.jessyan.armscomponent.commonres.view.dialog.PublicConfirmDialog;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import com.jess.arms.di.component.AppComponent;

public class ViewVideosActivity extends BaseActivity<ViewVideosPresenter> implements MessageContract.MessageView,
    OnLoadMoreListener, OnRefreshListener {
  @BindView(R2.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R2.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R2.id.iv_avatar)
  ImageView ivAvatar;
  @BindView(2131493351)
  TextView tvNickname;
  @BindView(2131493326)
  TextView tvAge;
  @BindView(2131493353)
  TextView tvPhoneNumber;
  @BindView(2131493368)
  TextView tvWechatNumber;
  /**
   * Filled by the inject call in setupActivityComponent. initRecyclerView needs it to be non-null.
   */
  @Inject
  ViewVideoAdapter adapter;

  /**
   * Set to this in initData. It is used as the Context and, in onViewClicked, cast back to
   * Activity.
   */
  private Context context;
  /**
   * Read from the launch extras. It stays 0, and user stays null, when the intent carries no
   * extras.
   */
  private long activeId;
  private UserInfo user;

  /**
   * Created on the first toggleLoading call and reused after that.
   */
  private LoadingDialog loadingDialog;
  /**
   * Inflated once by showEmptyView and reused for later empty results.
   */
  private View emptyView;

  /**
   * 启动当前页面
   */
  public static void start(Context context, long activeId, UserInfo user) {
    // Callers must pass a non-null user, because initData reads its fields without a null check.
    Intent intent = new Intent(context, ViewVideosActivity.class);
    Bundle bundle = new Bundle();
    bundle.putLong("activeId", activeId);
    // The key is the class's simple name, and the read in initData must use the same key.
    bundle.putSerializable(UserInfo.class.getSimpleName(), user);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    // Builds the component with this activity as the view, then fills this activity's @Inject
    // fields.
    ViewVideosComponentImpl.newBuilder()
        .appComponent(appComponent)
        .viewVideosView(this)
        .build()
        .inject(this);
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_view_videos;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    context = this;

    // The extras come from start. Without them, activeId stays 0 and user stays null.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      activeId = bundle.getLong("activeId");
      user = (UserInfo) bundle.getSerializable(UserInfo.class.getSimpleName());
    }

    initRefreshLayout();
    initRecyclerView();

    ImageLoader.loadImage(context, user.getAvatarUrl(), ivAvatar);
    tvNickname.setText(user.getNickname());
    // Sex code 2 selects the girl background. Any other value, including 0, selects the boy
    // background.
    tvAge.setBackgroundResource(user.getSex() == 2 ? R.drawable.ic_girl_bg : R.drawable.ic_boy_bg);
    tvAge.setText(String.valueOf(user.getAge()));
    tvPhoneNumber.setText(user.getPhoneNumber());
    tvWechatNumber.setText(user.getWechatNumber());

    // Passes activeId and the user's id to the presenter. The videos themselves are requested
    // through onRefresh and onLoadMore.
    mPresenter.setTimeRange(activeId, user.getId());
  }

  @OnClick({2131493327, 2131493332})
  public void onViewClicked(View view) {
    // Both click targets share this handler, so the view id decides the action. Any other id does
    // nothing.
    int viewId = view.getId();
    if (viewId == R.id.tv_call_phone_number) {
      // The stored context is this activity, so the cast to Activity holds.
      ApkDownloader.callPhone((Activity) context, user.getPhoneNumber());
    } else if (viewId == R.id.tv_copy_wechat_number) {
      ApkDownloader.copyText(context, user.getWechatNumber());
    }
  }

  private void initRefreshLayout() {
    refreshLayout.setOnRefreshListener(this);
    // Load-more starts disabled, so onLoadMore fires only once it is enabled. The listener is
    // registered now, so no rewiring is needed when that happens.
    refreshLayout.setEnableLoadMore(false);
    refreshLayout.setOnLoadMoreListener(this);
  }

  private void initRecyclerView() {
    // Three columns per row: positions 0 to 2 form the first row, and 3 to 5 the second.
    ArmsUtils.configRecyclerView(recyclerView, new GridLayoutManager(context, 3));
    recyclerView.setAdapter(adapter);

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is cast to VideoBean, so every item in the adapter must be a VideoBean.
        VideoBean videoBean = (VideoBean) adapter.getItem(position);
        // A non-empty URL means the video can be watched and plays directly. An empty or null URL
        // leads to the unlock prompt.
        if (!TextUtils.isEmpty(videoBean.getUrl())) {
          GSYVideoViewActivity.start(context, videoBean.getUrl());
        } else {
          // Locked video: ask before spending coins to unlock it
          new PublicConfirmDialog()
              .setContent(String.format("是否花费%.0f金币,解锁视频观看", videoBean.getCost()))
              .setSubmitButton("确认", new PublicConfirmDialog.ButtonClickCallback() {
                @Override
                public void onClick2(DialogFragment dialog, View v) {
                  // Only the confirm button reaches the presenter. It passes the position together
                  // with the item so the presenter knows which grid cell is being unlocked.
                  dialog.dismiss();
                  mPresenter.updateVideoUrl(position, videoBean);
                }
              })
              .setCancelButton("取消", new PublicConfirmDialog.ButtonClickCallback() {
                @Override
                public void onClick2(DialogFragment dialog, View v) {
                  // Cancel only closes the dialog and never calls the presenter.
                  dialog.dismiss();
                }
              })
              .show(getSupportFragmentManager(), "UnlockVideo");
        }
      }
    });
  }

  @Override
  public void playVideo(String url) {
    // This presenter callback opens the same player that a tap on an unlocked item opens.
    GSYVideoViewActivity.start(context, url);
  }

  private void toggleLoading(boolean showLoading) {
    // The dialog is built once with the loading title and reused for every later show and hide.
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(context);
      loadingDialog.setTitle(R.string.public_loading);
    }
    if (showLoading) {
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
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // Pull-to-refresh passes true and load-more passes false. The presenter decides what each flag
    // loads.
    mPresenter.loadVideos(true);
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    mPresenter.loadVideos(false);
  }

  @Override
  public void finishRefresh() {
    refreshLayout.finishRefresh();
  }

  @Override
  public void finishLoadMore() {
    refreshLayout.finishLoadMore();
  }

  @Override
  public void showEmptyView() {
    if (emptyView == null) {
      emptyView = LayoutInflater.from(context).inflate(R.layout.public_empty_page, null, false);
    }
    // Reusing the cached view avoids inflating a new one for every empty result.
    adapter.setEmptyView(emptyView);
  }

  @Override
  public void showMessage(@NonNull String message) {
    // Empty or null messages are ignored rather than shown as a blank toast.
    if (!TextUtils.isEmpty(message)) {
      ToastUtils.showShort(message);
    }
  }

  @Override
  public void killMyself() {
    finish();
  }
}

/*
 * List of feed posts driven by its presenter. The fragment's arguments select the source: a
 * member's own posts or posts near the current location. The flow runs one way: initData reads the
 * arguments and calls loadByRegion, and pull-to-refresh and load-more then call loadPage. The
 * presenter answers through the view callbacks, which end the refresh or load, show the empty
 * page, open a chat or show a dialog. Taps open the detail screen, send a greeting or open a menu
 * that reports or hides the post. The adapter and mPresenter must be injected by
 * setupFragmentComponent before initData uses them.
 */
package com.soltefen.news.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.soltefen.news.R;
import com.soltefen.news.component.DaggerNewsListComponent;
import com.soltefen.news.mvp.contract.NewsContract;
import com.soltefen.news.mvp.model.entity.NewsItem;
import com.soltefen.news.mvp.presenter.NewsListPresenter;
import com.soltefen.news.mvp.ui.activity.NewsDetailActivity;
import com.soltefen.news.mvp.ui.activity.ReportNewsActivity;
import com.soltefen.news.mvp.ui.adapter.NewsListAdapter;

import org.simple.eventbus.Subscriber;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.view.dialog.PublicNoBalanceDialog;
import me.jessyan.armscomponent.commonres.view.popup.RightTopListPopup;
import me.jessyan.armscomponent.commonsdk.utils.ArouterUtils;

/**
 * 动态列表：一个会员的动态（regionType 0，regionId 为会员 id），或按当前位置的附近/同城动态
 * （regionType 1/2）。下拉刷新、上拉加载，空列表显示空页；可向发布者打招呼。
 */
@Route(path = "/news/NewsListFragment")
public class NewsListFragment extends BaseFragment<NewsListPresenter> implements NewsContract.NewsView, OnRefreshListener, OnLoadMoreListener {
    /**
     * Package-private rather than private, because NewsListAdapterInjector assigns it directly
     * from the same package.
     */
    @Inject
    NewsListAdapter adapter;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View emptyView;
    /**
     * Built on first use and then reused for every post.
     */
    private RightTopListPopup moreMenu;
    /**
     * The post the menu was last opened for; the menu's click handler reads it when an entry is
     * chosen.
     */
    private NewsItem selectedNews;

    /**
     * Positions matter: the menu handler treats position 0 as report and position 1 as hide.
     */
    private final String[] reportItems = {"举报", "不感兴趣"};

    /**
     * 某会员的动态（我的动态、会员主页的动态页）
     */
    public static NewsListFragment newInstance(long userId) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        // initData reads this key back as the region id, and leaves the region type at its default
        // 0.
        args.putLong("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 按位置的动态：1 附近，2 同城
     */
    public static NewsListFragment newInstanceWithRegion(int regionType) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        // Only the region type is set, so initData reads the region id as 0.
        args.putInt("regionType", regionType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerNewsListComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_fragment_list, container, false);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Both default to 0 when there are no arguments. For example, newInstance(42) gives type 0
        // and id 42, while newInstanceWithRegion(2) gives type 2 and id 0.
        int regionType = 0;
        long regionId = 0;
        Bundle bundle = getArguments();
        if (bundle != null) {
            regionType = bundle.getInt("regionType", 0);
            regionId = bundle.getLong("userId", 0);
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                NewsDetailActivity.start(getActivity(), adapter.getItem(position));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                NewsItem news = adapter.getItem(position);
                // The branch depends on the id of the child view that was tapped; taps on any
                // other child ids are ignored.
                if (view.getId() == R.id.tv_hello) {
                    // The greeting is addressed by the poster's imId, not by userId.
                    mPresenter.sendHello(news.getImId());
                } else if (view.getId() == R.id.ibtn_more) {
                    showMoreMenu(view, news);
                }
            }
        });

        // Starts the first load. Later loads pass only a flag to the presenter, so the presenter
        // must hold on to the region given here.
        mPresenter.loadByRegion(regionType, regionId);
    }

    private void showMoreMenu(View anchor, NewsItem news) {
        // Stored in a field rather than captured. The popup's listener is created only once, so a
        // captured value would always be the first post the menu was opened for.
        selectedNews = news;
        if (moreMenu == null) {
            moreMenu = new RightTopListPopup(mContext, reportItems, (parent, view, position, id) -> {
                // The popup is dismissed before acting, so it is not left open behind the report
                // screen.
                moreMenu.dismiss();
                if (position == 0) {
                    ReportNewsActivity.start(mContext, selectedNews.getId());
                } else if (position == 1) {
                    onNoInterest(selectedNews);
                }
            });
        }
        moreMenu.show(anchor);
    }

    /**
     * 不感兴趣：列表里不再显示这条动态（详情页的"不感兴趣"也发这个事件）
     */
    @Subscriber(tag = "newsno_interest")
    public void onNoInterest(NewsItem news) {
        // Matches by id rather than by object, since a post arriving through the event need not be
        // the same instance that the adapter holds.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getId() == news.getId()) {
                // Stops after the first match, because remove shifts the later indices down; if
                // nothing matches, the list is left unchanged.
                adapter.remove(i);
                break;
            }
        }
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-down passes true and load-more passes false; the presenter tells the two requests
        // apart only by this flag.
        mPresenter.loadPage(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadPage(false);
    }

    /**
     * The presenter calls this when a load-more request ends.
     */
    @Override
    public void stopRefreshing() {
        refreshLayout.finishLoadMore();
    }

    /**
     * The presenter calls this when a refresh request ends.
     */
    @Override
    public void onCommentAdded() {
        refreshLayout.finishRefresh();
    }

    /**
     * The presenter calls this when the first page is empty: the empty page is shown.
     */
    @Override
    public void onMessageSent() {
        if (emptyView == null) {
            // Inflated once with no parent and reused for any later empty result.
            emptyView = LayoutInflater.from(mContext).inflate(R.layout.news_empty_view, null, false);
        }
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showAddFriendPrompt() {
        // Shown as a child dialog under the tag "NoBalance".
        new PublicNoBalanceDialog().show(getChildFragmentManager(), "NoBalance");
    }

    /**
     * The greeting went out: open the chat with that member.
     */
    @Override
    public void showShareUrl(String userId) {
        Bundle bundle = new Bundle();
        // The chat screen is opened by its route path, and the id is passed under the key "imId".
        bundle.putString("imId", userId);
        ArouterUtils.startActivityWithBundle(mContext, "/im/ChatActivity", bundle);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Null or empty messages are dropped rather than shown as blank toasts.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }
}

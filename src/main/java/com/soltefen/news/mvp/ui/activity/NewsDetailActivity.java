/*
 * Shows one post with its author, media grid, counts and a paged comment list, and lets the viewer
 * like it, comment, reply, chat with the author, delete it or report it. The post arrives as a
 * Serializable extra from start, is drawn by showNews, and its id is handed to the presenter. User
 * actions go to NewsDetailPresenter, which answers through the NewsDetailView callbacks. Those
 * callbacks change the local NewsItem, redraw the counts and call returnResult, so the caller that
 * used start gets the updated post back. Dagger injection in setupActivityComponent must run
 * before initData, because initData uses the injected comment adapter and the presenter.
 */
package com.soltefen.news.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.news.R;
import com.soltefen.news.R2;
import com.soltefen.news.component.DaggerNewsDetailComponent;
import com.soltefen.news.mvp.contract.NewsDetailContract;
import com.soltefen.news.mvp.model.entity.Comment;
import com.soltefen.news.mvp.model.entity.NewsItem;
import com.soltefen.news.mvp.model.entity.Reply;
import com.soltefen.news.mvp.presenter.NewsDetailPresenter;
import com.soltefen.news.mvp.ui.adapter.CommentListAdapter;
import com.soltefen.news.mvp.ui.adapter.NewsMediaAdapter;
import com.soltefen.news.mvp.ui.reply.ReplyPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.ui.GSYVideoViewActivity;
import me.jessyan.armscomponent.commonres.ui.ShowImagesActivity;
import me.jessyan.armscomponent.commonres.utils.ImageLoader;
import me.jessyan.armscomponent.commonres.view.dialog.PublicNoBalanceDialog;
import me.jessyan.armscomponent.commonres.view.popup.RightTopListPopup;
import me.jessyan.armscomponent.commonres.view.recyclerview.GridSpacingItemDecoration;
import me.jessyan.armscomponent.commonsdk.db.EntityCache;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.utils.ArouterUtils;
import me.jessyan.armscomponent.commonsdk.utils.UserCache;

import org.simple.eventbus.EventBus;

/**
 * 朋友圈详情
 */
public class NewsDetailActivity extends BaseActivity<NewsDetailPresenter> implements NewsDetailContract.NewsDetailView, OnLoadMoreListener, OnRefreshListener {
    @BindView(R2.id.public_toolbar)
    Toolbar publicToolbar;

    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.tv_nickname)
    TextView tvNickname;
    @BindView(R2.id.tv_age)
    TextView tvAge;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.rv_media)
    RecyclerView rvMedia;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_comment_qty)
    TextView tvCommentQty;
    @BindView(R2.id.tv_comment_total)
    TextView tvCommentTotal;
    @BindView(R2.id.tv_hello)
    TextView tvHello;
    @BindView(R2.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.tv_like_qty)
    TextView tvLikeQty;

    /**
     * Injected by the Dagger component built in setupActivityComponent, so it is only usable after
     * that hook has run.
     */
    @Inject
    CommentListAdapter commentAdapter;

    /**
     * Created in initRecyclerViews from the post's media URLs. showNews later pushes the media
     * type and URL list into it, so it must exist before showNews runs.
     */
    NewsMediaAdapter mediaAdapter;

    private Context context;
    /**
     * Read from the intent under the NewsItem simple class name, replaced on every showNews call,
     * and the object that returnResult sends back to the caller.
     */
    private NewsItem news;
    /**
     * Built on first use and then reused, so its items reflect who owned the post when the menu
     * first opened.
     */
    private RightTopListPopup moreMenu;
    private UserInfo currentUser;
    /**
     * Replaced each time an input box is opened. onCommentAdded clears and closes only the most
     * recent one.
     */
    private ReplyPopup replyPopup;
    private LoadingDialog loadingDialog;

    // 更多菜单
    private final String[] reportItems = {"举报", "不感兴趣"};
    /**
     * Item positions matter: 0 is the only entry here and means delete, while in reportItems 0
     * means report and 1 means not interested.
     */
    private final String[] deleteItems = {"删除"};

    /**
     * Opens with request code 1025. The caller gets RESULT_OK with the updated post after a like
     * or comment, or RESULT_OK without data after not interested.
     */
    public static void start(Activity activity, NewsItem news) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(NewsItem.class.getSimpleName(), news);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1025);
    }

    /**
     * Builds the component with this activity as the view and injects the presenter and
     * commentAdapter into it.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        //如找不到该类,请编译一下项目
        DaggerNewsDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return com.soltefen.news.R.layout.activity_news_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Stored first because the adapters, popups and drawables created below all use this
        // context.
        context = this;

        // 获取参数
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            news = (NewsItem) bundle.getSerializable(NewsItem.class.getSimpleName());
        }

        currentUser = UserCache.getInstance().getUserInfo();

        // Listeners and adapters must be set up before showNews, which writes into mediaAdapter,
        // and before the presenter gets the post id.
        initRefresh();
        initRecyclerViews();

        // 填充数据
        showNews(news);

        // 设置朋友圈ID
        mPresenter.setNewsId(news.getId());
    }

    // 初始化刷新
    private void initRefresh() {
        // The casts choose which listener interface each setter receives, since this activity
        // implements both.
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
    }

    // 初始化列表
    private void initRecyclerViews() {
        // 媒体文件
        int gridSpace = getResources().getDimensionPixelSize(com.soltefen.news.R.dimen.public_mar_4dp);
        // The grid has three columns with the 4dp spacing on each side of a cell.
        rvMedia.addItemDecoration(new GridSpacingItemDecoration(3, gridSpace, true));
        ArmsUtils.configRecyclerView(rvMedia, new GridLayoutManager(context, 3));
        mediaAdapter = new NewsMediaAdapter(news.getMediaUrls());
        rvMedia.setHasFixedSize(true);
        rvMedia.setAdapter(mediaAdapter);
        mediaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 1 opens an image viewer at the tapped index with the whole URL list, type 2
                // plays only the tapped URL as video, and any other type ignores the tap.
                if(news.getMediaType() == 1) {
                    ShowImagesActivity.startAtPosition(context, "预览", position, adapter.getData());
                } else if(news.getMediaType() == 2) {
                    String videoUrl = (String) adapter.getItem(position);
                    GSYVideoViewActivity.start(context, videoUrl);
                }
            }
        });

        // 评论列表
        ArmsUtils.configRecyclerView(rvComment, new LinearLayoutManager(context));
        rvComment.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a comment replies to its author. The adapter position is passed along so
                // the presenter knows which comment the reply belongs to.
                Comment comment = (Comment) adapter.getItem(position);
                showReplyPopup(view, position, comment.getId(), comment.getUserId(), comment.getNickname());
            }
        });
        commentAdapter.setOnReplyClickListener(new CommentListAdapter.ReplyClickListener() {
            @Override
            public void onReplyClick(View view, int commentPosition, long commentId, Reply reply) {
                // A reply to a reply still hangs under the parent comment id, but it is addressed
                // to the reply's author.
                showReplyPopup(view, commentPosition, commentId, reply.getUserId(), reply.getNickname());
            }

            @Override
            public void onReplyLongClick(View view, int commentPosition, long commentId, Reply reply) {

            }
        });
    }

    /**
     * All four clickable views share this handler through the generated binding and are told apart
     * by view id.
     */
    @OnClick({R2.id.iv_avatar, R2.id.tv_like_qty, R2.id.tv_comment_qty, R2.id.tv_hello})
    public void onViewClicked(View view) {
        if(news == null) {
            return;
        }
        int vid = view.getId();
        if (vid == R.id.iv_avatar) {
            Bundle bundle = new Bundle();
            bundle.putLong("userId", news.getUserId());
            ArouterUtils.startActivityWithBundle(context, "/user/MemberInfoActivity", bundle);
        } else if (vid == R.id.tv_like_qty) {
            // Flips the state the presenter is asked for: 0 requests 1, and any other value
            // requests 0. The UI changes only when onLikeChanged reports back.
            int likeStatus = news.getLikeStatus() == 0 ? 1 : 0;
            mPresenter.likeNews(likeStatus);
        } else if (vid == R.id.tv_comment_qty) {
            // Position -1 marks a top-level comment on the post. The zero ids and the null
            // nickname are then not used by showReplyPopup.
            showReplyPopup(view, -1, 0, 0, null);
        } else if (vid == R.id.tv_hello) {
            // The presenter answers either with showAddFriendPrompt or with onMessageSent, which
            // opens the chat.
            mPresenter.startChat(news.getImId());
        }
    }

    /************************************* MVP回调 *************************************/
    @Override
    public void showAddFriendPrompt() {
        new PublicNoBalanceDialog().show(getSupportFragmentManager(), "NoBalance");
    }

    @Override
    public void onMessageSent() {
        Bundle bundle = new Bundle();
        // Opens the chat screen with the author's IM id, the same id used when the chat was
        // started.
        bundle.putString("imId", news.getImId());
        ArouterUtils.startActivityWithBundle(context, "/im/ChatActivity", bundle);
    }

    /************************************* 顶部菜单 *************************************/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.soltefen.news.R.menu.menu_more_black, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The overflow item anchors its popup to the toolbar, and the home arrow behaves like the
        // back key.
        if(id == com.soltefen.news.R.id.item_more) {
            showMoreMenu(publicToolbar);
        } else if(id == android.R.id.home) {
            onBackPressed();
        }

        // Returns true for every item, so nothing is passed on to the default handling.
        return true;
    }

    private void showMoreMenu(View viewAnchor) {
        if(moreMenu == null) {
            // The author sees only delete. Anyone else sees report and not interested.
            if(currentUser.getId() == news.getUserId()) {
                moreMenu = new RightTopListPopup(context, deleteItems, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The popup is closed first, so it does not stay on screen while the
                        // chosen action starts.
                        moreMenu.dismiss();
                        if(position == 0) {
                            // 删除朋友圈
                            mPresenter.deletePost(news.getId(), news.getMediaType());
                        }
                    }
                });
            } else {
                moreMenu = new RightTopListPopup(context, reportItems, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        moreMenu.dismiss();
                        if(position == 0) {
                            // 跳转到举报页面
                            ReportNewsActivity.start(context, news.getId());
                        } else if(position == 1) {
                            // 发送不感兴趣事件
                            EventBus.getDefault().post(news, "newsno_interest");
                            // Sets a result without an intent, so the caller gets RESULT_OK and no
                            // updated post. The event above carries the post under the tag
                            // newsno_interest for subscribers.
                            setResult(RESULT_OK);
                        }
                    }
                });
            }
        }
        moreMenu.show(viewAnchor);
    }

    /************************************* 评论逻辑 *************************************/

    /**
     * 显示评论或回复输入框，commentPosition 为 -1 时发表评论
     */
    private void showReplyPopup(View anchor, final int commentPosition, final long commentId, final long userId, String nickname) {
        // A new popup is made on every call, and its send callback captures this call's target.
        // With position 1 and comment 42, for example, the text goes to sendReply(1, 42, userId,
        // text).
        replyPopup = new ReplyPopup(context, new ReplyPopup.SendListener() {
            @Override
            public void onSend(String content) {
                if (commentPosition == -1) {
                    mPresenter.sendComment(content);
                } else {
                    mPresenter.sendReply(commentPosition, commentId, userId, content);
                }
            }
        });

        // 显示回复框
        if (commentPosition == -1) {
            replyPopup.setHint("评论");
        } else {
            // For a nickname "Ann" this shows "回复 Ann".
            replyPopup.setHint(String.format("回复 %s", nickname));
        }
        // Shows the box pinned to the bottom of the window, with the keyboard, whichever view was
        // tapped.
        replyPopup.showAtBottom(anchor);
    }

    // 返回数据
    public void returnResult() {
        // Packs the current post under the same key start uses and sets it as the result for every
        // later finish. Each call overwrites the last, so the caller sees the latest counts.
        Intent mIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(NewsItem.class.getSimpleName(), news);
        mIntent.putExtras(bundle);
        setResult(RESULT_OK, mIntent);
    }

    /************************************* 数据填充和操作 *************************************/
    /**
     * 显示朋友圈
     */
    @Override
    public void showNews(NewsItem news) {
        // Takes the new post as the current one, so later like and comment updates change this
        // object.
        this.news = news;
        ImageLoader.loadImage(context, this.news.getAvatarUrl(), ivAvatar);

        // check local contact
        UserInfo localContact = EntityCache.getInstance().getById(this.news.getImId());
        if(localContact != null && !TextUtils.isEmpty(localContact.getRemarkName())) {
            tvNickname.setText(localContact.getRemarkName());
        } else {
            tvNickname.setText(this.news.getNickname());
        }
        // Sex 2 gets the girl background, and every other value gets the boy background.
        tvAge.setBackgroundResource(this.news.getSex() == 2 ? R.drawable.ic_girl_bg : R.drawable.ic_boy_bg);
        tvAge.setText(String.valueOf(this.news.getAge()));

        tvContent.setText(this.news.getContent());

        // media
        mediaAdapter.setMediaType(news.getMediaType());
        mediaAdapter.setNewData(this.news.getMediaUrls());

        // createTime is in seconds and is scaled to milliseconds for TimeUtils, so 1,600 becomes
        // 1,600,000.
        String friendlyTime = TimeUtils.getFriendlyTimeSpanByNow(this.news.getCreateTime() * 1000L);
        String distance = TextUtils.isEmpty(this.news.getDistance()) ? "未知" : this.news.getDistance();
        int seeQty = this.news.getSeeQty();
        // Renders as the friendly time, then the distance or 未知 when it is empty, then the view
        // count. With a distance "2km" and 12 views the middle and end read "2km · 12人看过".
        tvTime.setText(String.format("%s · %s · %d人看过", friendlyTime, distance, seeQty));

        Drawable likeStatusIcon = null;
        if (this.news.getLikeStatus() == 1) {
            likeStatusIcon = ContextCompat.getDrawable(this.context, R.mipmap.ic_like_sel);
        } else {
            likeStatusIcon = ContextCompat.getDrawable(this.context, R.mipmap.ic_like_nor);
        }
        // setCompoundDrawables draws nothing without bounds, so the icon's minimum size is applied
        // here first.
        likeStatusIcon.setBounds(0, 0, likeStatusIcon.getMinimumWidth(), likeStatusIcon.getMinimumHeight());
        tvLikeQty.setCompoundDrawables(likeStatusIcon, null, null, null);
        tvLikeQty.setText(String.valueOf(this.news.getLikeQty()));

        tvCommentQty.setText(String.valueOf(this.news.getCommentQty()));
        tvCommentTotal.setText(String.format("最新评论（%d）", this.news.getCommentQty()));

        // hello button
        boolean isMyself = UserCache.getInstance().getUserId() == this.news.getUserId();
        tvHello.setVisibility(isMyself ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onLikeChanged(int likeStatus) {
        // The count is adjusted locally rather than re-fetched. Status 1 with 5 likes gives 6, and
        // status 0 with 5 likes gives 4.
        int originLikeQty = this.news.getLikeQty();
        int newLikeQty = likeStatus == 0 ? --originLikeQty : ++originLikeQty;
        this.news.setLikeStatus(likeStatus);
        this.news.setLikeQty(newLikeQty);

        Drawable likeStatusIcon = null;
        if (likeStatus == 1) {
            likeStatusIcon = ContextCompat.getDrawable(this.context, R.mipmap.ic_like_sel);
        } else {
            likeStatusIcon = ContextCompat.getDrawable(this.context, R.mipmap.ic_like_nor);
        }
        likeStatusIcon.setBounds(0, 0, likeStatusIcon.getMinimumWidth(), likeStatusIcon.getMinimumHeight());
        tvLikeQty.setCompoundDrawables(likeStatusIcon, null, null, null);
        tvLikeQty.setText(String.valueOf(this.news.getLikeQty()));

        // The comment counts are unchanged here and are only written again alongside the like
        // count.
        tvCommentQty.setText(String.valueOf(this.news.getCommentQty()));
        tvCommentTotal.setText(String.format("最新评论（%d）", this.news.getCommentQty()));

        // Keeps the caller's result in step with the new like state.
        returnResult();
    }

    @Override
    public void onCommentAdded() {
        // Clears the text before closing, so the next opened box does not show the sent message.
        if (replyPopup != null) {
            replyPopup.clearInput();
            replyPopup.dismiss();
        }

        if (news != null) {
            // Counts the new comment locally by adding one. A post with 7 comments shows 8 and
            // "最新评论（8）".
            int commentQty = news.getCommentQty() + 1;
            news.setCommentQty(commentQty);

            tvCommentQty.setText(String.valueOf(news.getCommentQty()));
            tvCommentTotal.setText(String.format("最新评论（%d）", news.getCommentQty()));

            returnResult();
        }
    }

    /************************************* 下拉刷新和上拉加载 *************************************/
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-down passes true and load-more passes false. The presenter ends each gesture
        // through stopRefreshing or stopLoadingMore.
        mPresenter.refreshDetail(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.refreshDetail(false);
    }

    @Override
    public void stopRefreshing() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void stopLoadingMore() {
        refreshLayout.finishLoadMore();
    }

    /**
     * 返回上页
     */
    @Override
    public void exit() {
        // Leaving the page goes through closePage, which finishes the activity.
        closePage();
    }

    /************************************* 通用操作 *************************************/
    private void toggleLoading(boolean loading) {
        // The dialog is created once on first use and then shown or dismissed again.
        if(loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setTitle(R.string.public_loading);
        }
        if(loading) {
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
        // Empty messages are dropped, so no blank toast appears.
        if(!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void closePage() {
        finish();
    }
}

/*
 * Drives a news detail screen: it fetches one post and its paged comments through NewsModel, feeds
 * comments into the injected CommentListAdapter and reports results to NewsDetailView. setNewsId
 * should come first, because the detail, comment, like, comment-send and reply requests all use
 * the stored newsId. The comment page counter is shared state: refreshDetail(true) resets it and
 * each successful comment load advances it. Chat first passes a status check in CommonModel, then
 * goes through the IMService that ARouter injects in the constructor. Replies whose isSuccess is
 * false are shown as messages; transport errors go to RxErrorHandler.
 */
package com.soltefen.news.mvp.presenter;

import android.app.Application;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.Utils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.soltefen.news.R;
import com.soltefen.news.mvp.contract.NewsDetailContract;
import com.soltefen.news.mvp.model.NewsModel;
import com.soltefen.news.mvp.model.entity.Comment;
import com.soltefen.news.mvp.model.entity.NewsItem;
import com.soltefen.news.mvp.model.entity.Reply;
import com.soltefen.news.mvp.ui.adapter.CommentListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.component.im.service.IMService;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;

/**
 * Scoped to the activity, so newsId, page and the adapter's data last as long as the screen.
 */
@ActivityScope
public class NewsDetailPresenter extends BasePresenter<IModel, NewsDetailContract.NewsDetailView> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    @Inject
    CommonModel mCommonModel;
    @Inject
    NewsModel mNewsModel;
    /**
     * The presenter writes comment pages, new comments and replies straight into this adapter and
     * notifies it itself.
     */
    @Inject
    CommentListAdapter mCommentAdapter;

    /**
     * Filled by the ARouter injection in the constructor, not by Dagger; sendMessage depends on
     * it.
     */
    @Autowired(name = "/im/service/IMService")
    public IMService imService;
    /**
     * Post whose detail and comments are requested; 0 until setNewsId runs.
     */
    private long newsId;
    private boolean loaded = false;
    /**
     * Next comment page to request; 0 until the first refresh sets it to 1.
     */
    private int page = 0;

    @Inject
    public NewsDetailPresenter(NewsDetailContract.NewsDetailView view) {
        super(view);
        // Runs the ARouter injector for this class, which looks up imService by path; it happens
        // after super(view), so the view is already attached.
        ARouter.getInstance().inject(this);
    }

    public void setNewsId(long newsId) {
        this.newsId = newsId;
        // While loaded is false, each call starts a full refresh for the new id.
        if (!loaded) {
            refreshDetail(true);
        }
    }

    /**
     * With isRefresh false, only the next comment page loads and the shown detail is left alone.
     */
    public void refreshDetail(boolean isRefresh) {
        if (isRefresh) {
            // Reset before loadComments so a refresh always asks for page 1. For example, after
            // page reached 4, a refresh requests page 1 and success leaves page at 2.
            page = 1;
            loadDetail();
        }
        loadComments(isRefresh);
    }

    public void loadDetail() {
        // doFinally sits before the lifecycle binding, so the refresh indicator stops on success,
        // error or disposal. Both this request and the comment request call stopRefreshing, so
        // whichever ends first stops it.
        mNewsModel.getNewsDetail(newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::onDetailFinished)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NewsItem>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseResponse<NewsItem> response) {
                        if (response.isSuccess()) {
                            mRootView.showNews(response.getResult());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    private void onDetailFinished() throws Exception {
        mRootView.stopRefreshing();
    }

    /**
     * Requests whatever page holds now. For example, a refresh requests 1 and success sets page to
     * 2, so the next load-more asks for 2. An unsuccessful reply leaves page unchanged, so a retry
     * asks for the same page.
     */
    public void loadComments(boolean isRefresh) {
        // On success a refresh replaces the adapter's list with the returned page and a load-more
        // appends it; page then points at the next page.
        mNewsModel.getCommentList(newsId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> endLoading(isRefresh))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<Comment>>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseResponse<List<Comment>> response) {
                        if (response.isSuccess()) {
                            page++;
                            if (isRefresh) {
                                mCommentAdapter.setNewData(response.getResult());
                            } else {
                                mCommentAdapter.addData(response.getResult());
                            }
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Runs from doFinally, so the matching indicator stops even when the request fails or is
     * disposed.
     */
    private void endLoading(boolean isRefresh) throws Exception {
        if (isRefresh) {
            mRootView.stopRefreshing();
        } else {
            mRootView.stopLoadingMore();
        }
    }

    public void startChat(String iid) {
        // The greeting is sent only after the server accepts the status check for this iid.
        mCommonModel.checkStatus(iid)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccess()) {
                            // The greeting text comes from the app's public_say_hello string
                            // resource.
                            sendMessage(iid, Utils.getApp().getString(R.string.public_say_hello));
                        } else {
                            // Status 3 alone opens the add-friend prompt; any other failure just
                            // shows the server message.
                            if (response.getStatus() == 3) {
                                mRootView.showAddFriendPrompt();
                            } else {
                                mRootView.showMessage(response.getMessage());
                            }
                        }
                    }
                });
    }

    private void sendMessage(String iid, String content) {
        // A successful queryHistory reply is what the view is told counts as a sent message.
        imService.queryHistory(iid, content)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccess()) {
                            mRootView.onMessageSent();
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    public void likeNews(int position) {
        // The second argument goes out as the API's cid field and is fixed at 0 here; position is
        // only handed back to the view.
        mNewsModel.likeNews(newsId, 0)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {

                    @Override
                    public void onNext(BaseResponse response) {
                        // The server message is shown whether or not the like succeeded; only
                        // success updates the item.
                        mRootView.showMessage(response.getMessage());
                        if (response.isSuccess()) {
                            mRootView.onLikeChanged(position);
                        }
                    }
                });
    }

    public void sendComment(String content) {
        mNewsModel.sendComment(newsId, content)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Comment>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseResponse<Comment> response) {
                        mRootView.showMessage(response.getMessage());
                        if (response.isSuccess()) {
                            List<Comment> comments = mCommentAdapter.getData();
                            if (comments == null) {
                                comments = new ArrayList<>();
                            }
                            // Inserted at index 0 so the new comment shows first;
                            // notifyDataSetChanged then redraws the whole list.
                            comments.add(0, response.getResult());
                            mCommentAdapter.notifyDataSetChanged();
                            mRootView.onCommentAdded();
                        }
                    }
                });
    }


    public void sendReply(int position, long cid, long toId, String content) {
        mNewsModel.sendReply(newsId, cid, toId, content)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Reply>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseResponse<Reply> response) {
                        mRootView.showMessage(response.getMessage());
                        if (response.isSuccess()) {
                            // position must be the adapter index of the comment being replied to;
                            // the new reply is appended to that comment's list.
                            Comment comment = mCommentAdapter.getItem(position);
                            List<Reply> replyBeans = comment.getReplyBeans();
                            if (replyBeans == null) {
                                // A missing list is created and set on the comment, so the added
                                // reply stays with it for later binds.
                                replyBeans = new ArrayList<>();
                                comment.setReplyBeans(replyBeans);
                            }
                            replyBeans.add(response.getResult());
                            // Only the affected row is rebound, not the whole list.
                            mCommentAdapter.notifyItemChanged(position);
                            mRootView.onCommentAdded();
                        }
                    }
                });
    }

    public void deletePost(long id, int position) {
        mNewsModel.deletePost(id, position)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {

                    @Override
                    public void onNext(BaseResponse response) {
                        mRootView.showMessage(response.getMessage());
                        if (response.isSuccess()) {
                            // A successful delete closes the screen through exit().
                            mRootView.exit();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Parent teardown runs first; the fields are then nulled so the destroyed presenter no
        // longer holds these objects.
        super.onDestroy();
        mErrorHandler = null;
        mAppManager = null;
        mImageLoader = null;
        mApplication = null;
    }
}

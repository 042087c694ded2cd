/*
 * Shows videos for a time range in the injected ViewVideoAdapter and fetches a playable URL when
 * one is chosen. setTimeRange stores the range and starts a refresh only until a load has
 * succeeded. loadVideos replaces the adapter data on refresh or appends the response on load-more,
 * both requesting the same range. updateVideoUrl asks activeModel.watchVideo for a URL, writes it
 * into the chosen item and hands it to the view for playback.
 */
package com.soltefen.active.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.active.mvp.contract.MessageContract;
import com.soltefen.active.mvp.model.ActiveModel;
import com.soltefen.active.mvp.model.entity.VideoBean;
import com.soltefen.active.mvp.ui.adapter.ViewVideoAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 视频查看
 */
@ActivityScope
public class ViewVideosPresenter extends BasePresenter<IModel, MessageContract.MessageView> {

    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    @Inject
    ActiveModel activeModel;

    @Inject
    ViewVideoAdapter videoAdapter;

    /**
     * Range passed to getVideos; set only through setTimeRange.
     */
    private long startTime;
    private long endTime;
    /**
     * Set on the first successful load and never cleared, after which setTimeRange no longer
     * triggers loading.
     */
    private boolean loaded = false;
    private int pageNum = 0;


    @Inject
    public ViewVideosPresenter(MessageContract.MessageView view) {
        super(view);
    }

    public void setTimeRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
       // A failed first load leaves loaded false, so the next setTimeRange retries; after a
       // success, a new range needs an explicit loadVideos call.
       if(!loaded){
           loadVideos(true);
       }
    }

    public void loadVideos(boolean refresh) {
        if (refresh) {
            pageNum = 1;
        }
        // doFinally stops the refresh or load-more indicator after success, error or disposal; the
        // subscription is tied to the view's lifecycle.
        activeModel.getVideos(startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> finishLoading(refresh))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        handleVideos(response);
                    }

                    public void handleVideos(BaseResponse<List<VideoBean>> response) {
                        if (response.isSuccess()) {
                            loaded = true;
                            if (refresh) {
                                videoAdapter.setNewData(response.getResult());
                                // The empty view is shown only when a refresh leaves no data; an
                                // empty load-more response changes nothing.
                                if (videoAdapter.getData() == null || videoAdapter.getData().size() == 0) {
                                    mRootView.showEmptyView();
                                }
                            } else {
                                videoAdapter.addData((Collection) response.getResult());
                            }
                        } else {
                            // A failed response keeps the current data and shows the server
                            // message.
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    private void finishLoading(boolean refresh) throws Exception {
        if (refresh) {
            mRootView.finishRefresh();
        } else {
            mRootView.finishLoadMore();
        }
    }

    /**
     * position must still index the same item when the response arrives, since set replaces that
     * slot; the message is shown whatever the outcome.
     */
    public void updateVideoUrl(final int position, final VideoBean video){
        activeModel.watchVideo(video.getId())
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        handleUrl(response);
                    }

                    public void handleUrl(BaseResponse<String> response) {
                        mRootView.showMessage(response.getMessage());
                        if(response.isSuccess()){
                            video.setUrl(response.getResult());
                            // Writes the updated bean back and refreshes only that row before
                            // playback starts with the new URL.
                            videoAdapter.getData().set(position, video);
                            videoAdapter.notifyItemChanged(position);
                            mRootView.playVideo(response.getResult());
                        }
                    }
                });
    }

    /**
     * Clears injected framework references after the base teardown; the model and adapter stay
     * set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}

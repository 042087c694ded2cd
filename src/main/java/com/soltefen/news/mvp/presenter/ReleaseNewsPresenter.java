/*
 * Publishes a post with optional media. publish classifies the media by the first path, then
 * submits at once, compresses images, converts a video larger than 5 MB, or uploads a smaller
 * video unchanged. Files are uploaded one at a time: uploadFiles takes the result of
 * commonModel.getNotice, passes it with file pos to toolModel.uploadFile, stores the returned URL
 * in mediaUrls and moves on to pos + 1. After the last file, submitNews sends the content, media
 * type, URLs and location. The shared uploaded flag lets a successful step leave the loading
 * dialog open for the next step, so only a failed step or the final submit closes it.
 */
package com.soltefen.news.mvp.presenter;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.FileUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.news.mvp.contract.CommentContract;
import com.soltefen.news.mvp.model.NewsModel;
import com.soltefen.news.mvp.model.entity.NewsItem;
import com.soltefen.news.mvp.ui.adapter.NewsMediaAdapter;
import com.soltefen.video.callback.FfmpegCallback;
import com.soltefen.video.features.convert.VideoConverter;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.entity.LocationInfo;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.utils.LocationHelper;
import me.jessyan.armscomponent.commonsdk.utils.MediaUtils;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 内容发布 Presenter
 */
@ActivityScope
public class ReleaseNewsPresenter extends BasePresenter<IModel, CommentContract.CommentView> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    @Inject
    ToolModel toolModel;
    @Inject
    CommonModel commonModel;
    @Inject
    NewsModel newsModel;

    @Inject
    NewsMediaAdapter mediaAdapter;

    private boolean uploaded = false;//上一步已成功，加载框交由后续步骤关闭
    /**
     * 0 means no media, 1 images, 2 video; set by publish from the first path only.
     */
    private int mediaType;
    private String content;
    /**
     * May be null; submitNews then falls back to the last known location.
     */
    private LocationInfo location;
    private boolean pendingSubmit = false;

    /**
     * Upload results in upload order. The list is cleared on each publish and handed to the
     * NewsItem in submitNews.
     */
    private List<String> mediaUrls = new ArrayList<>();

    @Inject
    public ReleaseNewsPresenter(CommentContract.CommentView rootView) {
        super(rootView);
    }


    /**
     * 发布动态
     *
     * @param mediaList 媒体文件路径
     * @param location  位置信息
     */
    public void publish(String content, List<String> mediaList, LocationInfo location) {
        // A null or empty list gives type 0. A mixed list is classified by its first item, and in
        // the video case only that first file is used.
        if (mediaList != null && mediaList.size() > 0) {
            if (MediaUtils.isVideoType(mediaList.get(0))) {
                mediaType = 2;
            } else {
                mediaType = 1;
            }
        } else {
            mediaType = 0;
        }
        this.location = location;
        this.content = content;
        // Reset so that URLs and flag state from an earlier attempt do not carry over.
        mediaUrls.clear();
        uploaded = false;
        if (mediaType == 0) {
            submitNews();
        } else if (mediaType == 1) {
            compressMedia(mediaList);
        } else if (mediaType == 2) {
            String videoPath = mediaList.get(0);
            // Whole megabytes, rounded down: a 5.9 MB file gives 5, which is not above 5, so it is
            // uploaded as is; a 6 MB file gives 6 and is converted first.
            long fileSize = FileUtils.getFileLength(videoPath) / 1024L / 1024L;
            if (fileSize > 5L) {
                compressVideo(mediaList.get(0));
            } else {
                List<File> list = new ArrayList<>();
                list.add(new File(videoPath));
                uploadFiles(0, list);
            }
        }
    }


    /**
     * 压缩图片
     */
    public void compressMedia(List<String> imagePathList) {
        // Compression runs on io. The second subscribeOn makes showCompressLoading run on the main
        // thread. Results are handled on the main thread.
        toolModel.compressImages(imagePathList)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showCompressLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideCompressLoading)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<File>>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<File>> baseResponse) {
                        handleResponse(baseResponse);
                    }

                    public void handleResponse(BaseResponse<List<File>> response) {
                        if (response.isSuccess()) {
                            // Set before the upload starts so that this chain's doFinally leaves
                            // the dialog open for the upload.
                            uploaded = true;
                            uploadFiles(0, response.getResult());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    private void showCompressLoading(Disposable throwable) throws Exception {
        mRootView.showLoading();
    }

    /**
     * Hides the dialog only when compression did not hand over to an upload.
     */
    private void hideCompressLoading() throws Exception {
        if (!uploaded)
            mRootView.hideLoading();
    }

    /**
     * 转换视频
     */
    public void compressVideo(String videoPath) {
        // Conversion callbacks: onStart shows the dialog, progress is shown as text, onFinish
        // uploads the converted file, errors and cancel show a message, and onEnd hides the dialog
        // only while uploaded is false.
        VideoConverter.convertToMp4(videoPath, new FfmpegCallback() {
            @Override
            public void onStart() {
                mRootView.showLoading();
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                // For progress 42 this shows "压缩进度:42%"; %% prints a single percent sign.
                mRootView.showReplyResult(String.format("压缩进度:%d%%", progress));
            }

            @Override
            public void onFinish(String filePath) {
                List<File> list = new ArrayList<>();
                list.add(new File(filePath));
                uploadFiles(0, list);
            }

            @Override
            public void onError(String e) {
                mRootView.showMessage(e);
            }

            @Override
            public void onCancel() {
                mRootView.showMessage("已取消");
            }

            @Override
            public void onEnd() {
                if (!uploaded)
                    mRootView.hideLoading();
            }
        });
    }

    /**
     * 上传文件
     */
    public void uploadFiles(int pos, List<File> fileList) {
        // An empty file list stops with a message, and the post is not submitted.
        if (fileList != null && fileList.size() == 0) {
            mRootView.showMessage("文件集为空!");
            return;
        }
        // For two files: uploadFiles(0) uploads file 0, success calls uploadFiles(1) for file 1,
        // and success calls uploadFiles(2), which equals the size and submits.
        if (pos < fileList.size()) {
            // The getNotice result is checked in uploadFile. A failed result becomes an exception
            // that ErrorHandleSubscriber passes to rxErrorHandler.
            commonModel.getNotice()
                    .flatMap(response -> uploadFile(fileList, pos, response))
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(this::showUploadLoading)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(this::hideUploadLoading)
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(rxErrorHandler) {
                        @Override
                        public void onNext(BaseResponse<String> baseResponse) {
                            handleResponse(baseResponse);
                        }

                        public void handleResponse(BaseResponse<String> response) {
                            if (response.isSuccess()) {
                                // Keeps this step's doFinally from closing the dialog, because the
                                // next upload or submitNews takes it over.
                                uploaded = true;
                                mediaUrls.add(response.getResult());
                                uploadFiles(pos + 1, fileList);
                            } else if (response.getStatus() == 66) {
                                mRootView.showReplyResult(response.getResult());
                            } else {
                                mRootView.showMessage(response.getMessage());
                            }
                        }

                    });
        } else if (pos == fileList.size()) {
            // The dialog left open by the last upload is closed by submitNews's doFinally.
            submitNews();
        }
    }

    /**
     * Fails the chain when getNotice did not succeed; otherwise uploads file pos using the result
     * string from getNotice.
     */
    private ObservableSource<BaseResponse<String>> uploadFile(List<File> fileList, int pos, BaseResponse<String> response) throws Exception {
        if (!response.isSuccess()) {
            throw new Exception(response.getMessage());
        }
        return toolModel.uploadFile((String) response.getResult(), (File) fileList.get(pos));
    }

    private void showUploadLoading(Disposable throwable) throws Exception {
        // Cleared at the start of each upload, so a failure in this step closes the dialog.
        uploaded = false;
        mRootView.showLoading();
    }

    private void hideUploadLoading() throws Exception {
        if (!uploaded)
            mRootView.hideLoading();
    }

    /**
     * 提交动态
     */
    public void submitNews() {
        NewsItem newsItem = new NewsItem();
        newsItem.setContent(content);
        newsItem.setMediaType(mediaType);
        newsItem.setMediaUrls(mediaUrls);
        // Falls back to the last known location and stores it in the field; if that is null too,
        // no site or coordinates are set.
        if (location == null) {
            location = LocationHelper.getLastLocation();
        }
        if (location != null) {
            newsItem.setSiteName(location.getName());
            newsItem.setLongitude(location.getLongitude());
            newsItem.setLatitude(location.getLatitude());
        }
        // doFinally hides the dialog whether the send succeeds or fails. With no media the dialog
        // was never shown, and hideLoading is still called.
        newsModel.sendPost(newsItem)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(mRootView::hideLoading)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleResponse(baseResponse);
                    }

                    public void handleResponse(BaseResponse response) {
                        // The server message is shown in every case; showCommentSent follows only
                        // on success.
                        mRootView.showMessage(response.getMessage());
                        if (response.isSuccess()) {
                            mRootView.showCommentSent();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same cleanup as the other presenters; the models and the adapter are kept.
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Runs on the owner's ON_CREATE event and does nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void initDatas() {
    }

}

/*
 * Submits a report about a record, with optional images. report stores the id, title and reason,
 * then either submits at once or compresses the images and uploads them one at a time. Each
 * returned URL goes into mediaUrls before submitReport sends everything through
 * newsModel.reportMember. The uploaded flag decides whether a finished step closes the loading
 * dialog: a successful step sets it so the next step keeps the dialog open, and a failed or
 * erroring upload clears it so the dialog closes.
 */
package com.soltefen.news.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.news.mvp.contract.LikeContract;
import com.soltefen.news.mvp.model.NewsModel;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 内容举报 Presenter
 */
@ActivityScope
public class ReportNewsPresenter extends BasePresenter<IModel, LikeContract.LikeView> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    CommonModel commonModel;
    @Inject
    ToolModel toolModel;
    @Inject
    NewsModel newsModel;

    private boolean uploaded;//上一步已成功，加载框交由后续步骤关闭
    private long reportId;
    private String title;
    private String reason;
    /**
     * Cleared both in report and in uploadImages, so every report starts with no URLs.
     */
    private List<String> mediaUrls = new ArrayList<>();

    @Inject
    public ReportNewsPresenter(LikeContract.LikeView rootView) {
        super(rootView);
    }

    /**
     * A non-empty image list goes through the upload path. A null or empty list submits at once
     * with an empty URL list.
     */
    public void report(long recordId, String title, String reason, List<String> imageList) {
        this.reportId = recordId;
        this.title = title;
        this.reason = reason;
        mediaUrls.clear();
        if (imageList != null && imageList.size() > 0) {
            uploadImages(imageList);
        } else {
            submitReport();
        }
    }

    /**
     * 压缩并上传举报图片
     */
    public void uploadImages(List<String> imageList) {
        // Reset so that a failed compression closes the dialog in hideUploadLoading.
        uploaded = false;
        mediaUrls.clear();
        // Compression runs on io, showUploadLoading runs on the main thread through the later
        // subscribeOn, and results are handled on the main thread.
        toolModel.compressImages(imageList)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showUploadLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideUploadLoading)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<File>>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<File>> baseResponse) {
                        handleResponse(baseResponse);
                    }

                    public void handleResponse(BaseResponse<List<File>> response) {
                        if (response.isSuccess()) {
                            // Set before uploading starts, so this chain's doFinally leaves the
                            // dialog open.
                            uploaded = true;
                            uploadFiles(0, response.getResult());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    private void showUploadLoading(Disposable throwable) throws Exception {
        mRootView.showLoading();
    }

    private void hideUploadLoading() throws Exception {
        if (!uploaded)
            mRootView.hideLoading();
    }

    /**
     * Used by each per-file upload. It does not reset uploaded, so a success from the previous
     * file still counts until this file's response arrives.
     */
    private void showSubmitLoading(Disposable throwable) throws Exception {
        mRootView.showLoading();
    }

    private void hideSubmitLoading() throws Exception {
        if (!uploaded)
            mRootView.hideLoading();
    }


    /**
     * 上传文件
     */
    public void uploadFiles(int pos, List<File> fileList) {
        // An empty result list shows a message and ends the flow without submitting a report.
        if (fileList != null && fileList.size() == 0) {
            mRootView.showMessage("文件集为空!");
            return;
        }
        if (pos < fileList.size()) {
            commonModel.getNotice()
                    .flatMap(response -> uploadFile(fileList, pos, response))
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(this::showSubmitLoading)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(this::hideSubmitLoading)
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(rxErrorHandler) {
                        @Override
                        public void onNext(BaseResponse<String> baseResponse) {
                            handleResponse(baseResponse);
                        }

                        public void handleResponse(BaseResponse<String> response) {
                            if (response.isSuccess()) {
                                // Marks this step as handed over, then starts the next file; the
                                // last step leads to submitReport.
                                uploaded = true;
                                mediaUrls.add(response.getResult());
                                uploadFiles(pos + 1, fileList);
                            } else {
                                // A failed upload clears the flag so this step's doFinally closes
                                // the dialog. With status 66 no message is shown, so the dialog
                                // just closes.
                                uploaded = false;
                                if (response.getStatus() != 66) {
                                    mRootView.showMessage(response.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Also covers a failed getNotice, which uploadFile turns into an
                            // exception; the flag is cleared before the error goes to
                            // rxErrorHandler.
                            uploaded = false;
                            super.onError(t);
                        }
                    });
        } else if (pos == fileList.size()) {
            // The dialog is closed here because submitReport neither shows nor hides it.
            mRootView.hideLoading();
            submitReport();
        }
    }

    private ObservableSource<BaseResponse<String>> uploadFile(List<File> fileList, int pos, BaseResponse<String> response) throws Exception {
        if (!response.isSuccess()) {
            throw new Exception(response.getMessage());
        }
        // Uploads file pos using the result string from getNotice; this is reached only when
        // getNotice succeeded.
        return toolModel.uploadFile((String) response.getResult(), (File) fileList.get(pos));
    }


    /**
     * 提交举报
     */
    public void submitReport() {
        // No thread switching is applied here. The server message is shown on any response, and
        // showLikeResult follows only on success.
        newsModel.reportMember(reportId, title, reason, mediaUrls)
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleResponse(baseResponse);
                    }

                    public void handleResponse(BaseResponse response) {
                        mRootView.showMessage(response.getMessage());
                        if (response.isSuccess()) {
                            mRootView.showLikeResult();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same cleanup as the other presenters; the models are kept.
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

}

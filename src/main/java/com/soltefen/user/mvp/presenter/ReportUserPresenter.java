/*
 * Submits a report on a user, with or without images. reportUser stores the report fields and
 * either submits at once or starts a chain: compress all images, then for each file in turn fetch
 * a value via getNotice, upload the file with it and collect the returned URL, and finally submit.
 * Each step starts the next from its success handler, and the stored fields and URL list are
 * shared along the way. mUploadSucceeded keeps the loading indicator up between steps and lets it
 * be hidden when the chain stops.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.user.mvp.contract.ReportUserContract;
import com.soltefen.user.mvp.model.UserModel;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class ReportUserPresenter extends BasePresenter<IModel, ReportUserContract.ReportUserView> {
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
    ToolModel mToolModel;
    @Inject
    UserModel mUserModel;

    /**
     * Kept so that submitReport can send them once the asynchronous uploads finish.
     */
    private long mUserId;
    private String mReason, mContent;

    /**
     * Cleared for each report, then each successful upload appends one URL in file order.
     */
    private List<String> mImageUrls = new ArrayList<>();
    private boolean mUploadSucceeded;

    @Inject
    public ReportUserPresenter(ReportUserContract.ReportUserView view) {
        super(view);
    }

    public void reportUser(long userId, String reason, String content, List<String> imageUrls) {
        mUserId = userId;
        mReason = reason;
        mContent = content;
        mImageUrls.clear();
        if (imageUrls == null || imageUrls.size() <= 0) {
            submitReport();
        } else {
            uploadImages(imageUrls);
        }
    }

    public void uploadImages(List<String> imuls) {
        mUploadSucceeded = false;
        // The first subscribeOn puts compression on an IO thread. The second makes the
        // doOnSubscribe callback, and so showLoading, run on the main thread.
        mToolModel.compressImages(imuls)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading((Disposable) disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<List<File>>) o);
                    }

                    // The flag is set before the first upload starts. This stream's doFinally runs
                    // after onNext, so it then leaves the indicator showing for the next step.
                    public void handleResponse(BaseResponse<List<File>> response) {
                        if (response.isSuccess()) {
                            mUploadSucceeded = true;
                            uploadImageAt(0, response.getResult());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * show loading when the request starts
     */
    private void showLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    /**
     * hide loading unless the request succeeded and the next step goes on
     */
    private void hideLoading() throws Exception {
        if (!mUploadSucceeded) {
            mRootView.hideLoading();
        }
    }

    /**
     * Uploads files[position] and then calls itself with position + 1; once position equals the
     * size, the report is submitted. For two files, positions 0 and 1 upload and position 2
     * submits with two URLs. An empty list shows a message and stops.
     */
    public void uploadImageAt(int position, List<File> files) {
        if (files != null && files.size() == 0) {
            mRootView.showMessage("文件集为空!");
        } else {
            if (position < files.size()) {
                mCommonModel
                        .getNotice()
                        .flatMap(response -> buildUploadRequest(files, position, response))
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> showUploadProgress((Disposable) disposable))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> hideUploadLoading())
                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                        .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler) {
                            @Override
                            public void onNext(Object o) {
                                handleResponse((BaseResponse<String>) o);
                            }

                            // Clearing the flag before delegating makes doFinally hide the
                            // indicator when the chain aborts on an error.
                            @Override
                            public void onError(Throwable t) {
                                mUploadSucceeded = false;
                                super.onError(t);
                            }

                            // The flag is cleared first and set only on success, so any failure
                            // ends the chain with the indicator hidden. A status of 66 ends it
                            // without showing a message.
                            public void handleResponse(BaseResponse<String> response) {
                                mUploadSucceeded = false;
                                if (response.isSuccess()) {
                                    mUploadSucceeded = true;
                                    mImageUrls.add(response.getResult());
                                    uploadImageAt(position + 1, files);
                                } else if (response.getStatus() != 66) {
                                    mRootView.showMessage(response.getMessage());
                                }
                            }
                        });
            } else if (position == files.size()) {
                submitReport();
            }
        }
    }

    /**
     * Turns a failed getNotice response into an exception carrying the server message, which ends
     * up in onError instead of starting an upload.
     */
    private ObservableSource buildUploadRequest(List list, int position, BaseResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new Exception(response.getMessage());
        } else {
            return mToolModel.uploadFile((String) response.getResult(), (File) list.get(position));
        }
    }

    private void showUploadProgress(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideUploadLoading() throws Exception {
        if (!mUploadSucceeded) {
            mRootView.hideLoading();
        }
    }

    /**
     * Sends the stored fields with the URLs collected so far. The message is shown either way, and
     * onSubmitSuccess fires only on success.
     */
    public void submitReport() {
        mUserModel.submitUserReport(mUserId, mReason, mContent, mImageUrls)
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse response) {
                        mRootView.showMessage(response.getMessage());
                        if (response.isSuccess()) {
                            mRootView.onSubmitSuccess();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}

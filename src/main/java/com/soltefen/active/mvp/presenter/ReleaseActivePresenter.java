/*
 * Creates an activity: on ON_CREATE the theme list is loaded for the view, and publish sends an
 * ActiveRequest with optional media. Media paths go through toolModel.compressImages first; the
 * compressed files are then uploaded one at a time, each preceded by a commonModel.getNotice call
 * whose string result is passed with the file to toolModel.uploadFile. Upload results collect in
 * mediaUrls and, once every file is done, submitActive attaches them to the request and calls
 * activeModel.createActivity. The uploaded flag, set after each successful step and cleared on
 * failure, decides whether each stage's end hides the loading view.
 */
package com.soltefen.active.mvp.presenter;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.active.mvp.contract.UserListLoadingContract;
import com.soltefen.active.mvp.model.ActiveModel;
import com.soltefen.active.mvp.model.entity.ActiveRequest;
import com.soltefen.active.mvp.model.entity.ActiveTheme;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.adapter.AddMediaAdapter;
import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 创建活动
 */
@ActivityScope
public class ReleaseActivePresenter extends BasePresenter<IModel, UserListLoadingContract.UserListLoadingView> {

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
    ActiveModel activeModel;
    @Inject
    AddMediaAdapter mediaAdapter;


    /**
     * Upload results in file order; cleared in publish and attached to the request by
     * submitActive.
     */
    private List<String> mediaUrls = new ArrayList<>();

    /**
     * Stored by publish; submitActive reads it, so publish must run before submitActive is called
     * or uploadMedia reaches the end of its list.
     */
    private ActiveRequest activeRequest;
    /**
     * Reset in compressMedia and when an upload fails. While it is true through the uploads,
     * neither hideCompressLoading nor hideLoadingOnFinish hides the loading view.
     */
    private boolean uploaded;

    @Inject
    public ReleaseActivePresenter(UserListLoadingContract.UserListLoadingView view) {
        super(view);
    }

    /**
     * Runs when the observed lifecycle reaches ON_CREATE, so themes load without the view asking.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void initDatas() {
        loadTypes();
    }

    public void loadTypes() {
        activeModel.getThemes().compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        handleThemes(response);
                    }

                    // Successful theme lists go to the view's showUsers; failures show the server
                    // message.
                    public void handleThemes(BaseResponse<List<ActiveTheme>> response) {
                        if (response.isSuccess()) {
                            mRootView.showUsers(response.getResult());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * A null or empty path list skips compression and uploading and submits with an empty
     * mediaUrls list.
     */
    public void publish(ActiveRequest activeRequest, List<String> paths) {
        this.activeRequest = activeRequest;
        mediaUrls.clear();
        if (paths != null && paths.size() > 0) {
            compressMedia(paths);
        } else {
            submitActive();
        }

    }

    /**
     * Uploads files[index] and recurses on success. Example with two compressed files: indexes 0
     * and 1 upload and append URLs, then index 2 equals the size and calls submitActive. A failure
     * at any index stops the chain without submitting.
     */
    public void uploadMedia(final int index, final List<File> files) {
        // An empty file list, such as an empty compression result, ends with a message and no
        // submission.
        if (files != null && files.size() == 0) {
            mRootView.showMessage("文件集为空!");
            return;
        }
        if (index < files.size()) {
            // The io subscribeOn runs the requests off the main thread; the later mainThread
            // subscribeOn makes doOnSubscribe show loading on the main thread.
            commonModel.getNotice()
                    .flatMap((Function<BaseResponse<String>, ObservableSource<BaseResponse<String>>>) response ->
                            uploadMediaFile(files, index, response))
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> showLoading(disposable))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> hideLoadingOnFinish())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                        @Override
                        public void onNext(BaseResponse response) {
                            handleUpload(response);
                        }

                        // Clears uploaded before delegating, because doFinally runs after onError
                        // and must see false to hide the loading view.
                        @Override
                        public void onError(Throwable t) {
                            uploaded = false;
                            super.onError(t);
                        }

                        // Appending before recursing keeps mediaUrls in the same order as files. A
                        // failed response clears uploaded so the loading view is hidden, and its
                        // message is shown unless the status is 66.
                        public void handleUpload(BaseResponse<String> response) {
                            if (response.isSuccess()) {
                                uploaded = true;
                                mediaUrls.add(response.getResult());
                                uploadMedia(index + 1, files);
                            } else {
                                uploaded = false;
                                if (response.getStatus() != 66) {
                                    mRootView.showMessage(response.getMessage());
                                }
                            }
                        }
                    });

        } else if (index == files.size()) {
            submitActive();
        }
    }

    /**
     * An unsuccessful getNotice response is turned into an exception, routing it to onError
     * instead of handleUpload.
     */
    private ObservableSource uploadMediaFile(List<File> files, int index, BaseResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new Exception(response.getMessage());
        }
        return toolModel.uploadFile((String) response.getResult(), files.get(index));
    }

    private void showLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoadingOnFinish() throws Exception {
        if (!uploaded) {
            mRootView.hideLoading();
        }
    }

    /**
     * Clears uploaded so that a failed or errored compression hides the loading view in doFinally.
     */
    public void compressMedia(final List<String> paths) {
        uploaded = false;
        toolModel.compressImages(paths)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showCompressLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideCompressLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        handleCompressed(response);
                    }

                    // uploaded is set before uploadMedia starts, so hideCompressLoading leaves the
                    // loading view shown when compression succeeds.
                    public void handleCompressed(BaseResponse<List<File>> response) {
                        if (response.isSuccess()) {
                            uploaded = true;
                            uploadMedia(0, response.getResult());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });

    }


    private void showCompressLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideCompressLoading() throws Exception {
        if (!uploaded) {
            mRootView.hideLoading();
        }
    }

    /**
     * Attaches mediaUrls to the stored request and creates the activity; the message is always
     * shown and onReleaseSuccess only on success.
     */
    public void submitActive() {
        activeRequest.setMediaUrls(mediaUrls);
        activeModel.createActivity(activeRequest)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        handleResult(response);
                    }

                    public void handleResult(BaseResponse response) {
                        mRootView.showMessage(response.getMessage());
                        if (response.isSuccess()) {
                            mRootView.onReleaseSuccess();
                        }
                    }
                });
    }

    /**
     * Clears the injected framework references after the base teardown; models and adapter stay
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

/*
 * Joins an activity with optional files: submitActive stores the id, title and content, then
 * either uploads the files one by one or posts at once. Each upload fetches a string through
 * commonModel.getNotice, passes it with the file to toolModel.uploadFile, appends the result to
 * filePaths and starts the next index from inside the callback. When the index reaches the list
 * size, submitActiveWithoutFiles posts the stored fields with the collected results through
 * activeModel.addActivity.
 */
package com.soltefen.active.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.active.mvp.contract.LoadingContract;
import com.soltefen.active.mvp.model.ActiveModel;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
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
public class JoinActivePresenter extends BasePresenter<IModel, LoadingContract.LoadingView> {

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
    ActiveModel activeModel;

    /**
     * Results of successful uploads, in file order; emptied by each submitActive and sent as the
     * file list on submission.
     */
    private List<String> filePaths = new ArrayList<>();

    private long activeId;
    private String title;
    private String content;

    /**
     * Cleared at the start of every uploadFiles call, including the recursive one for the next
     * file, and set on a successful upload; hideLoadingOnFinish hides the loading view only while
     * it is false.
     */
    private boolean uploaded;

    @Inject
    public JoinActivePresenter(LoadingContract.LoadingView view) {
        super(view);
    }

    /**
     * Overwrites the stored fields and empties filePaths on each call; a null or empty list skips
     * uploading and posts with an empty file list.
     */
    public void submitActive(long activeId,
                             String title,
                             String content,
                             List<String> paths) {
        this.activeId = activeId;
        this.title = title;
        this.content = content;
        filePaths.clear();
        if (paths != null && paths.size() > 0) {
            uploadFiles(0, paths);
        }else{
            submitActiveWithoutFiles();
        }
    }

    /**
     * Uploads paths[index] and recurses on success. Example with two paths: indexes 0 and 1 each
     * upload and append a result, then index 2 equals the size and triggers submission. A missing
     * file, failed response or error stops the chain without submitting.
     */
    public void uploadFiles(final int index, final List<String> paths) {
        uploaded = false;
        if (paths != null && paths.size() == 0) {
            mRootView.showMessage("文件集为空!");
            return;
        }
        if (index < paths.size()) {
            final File file = new File(paths.get(index));
            if (!file.exists()) {
                mRootView.showMessage("文件不存在:" + paths.get(index) + "!");
                return;
            }
            // The io subscribeOn runs the requests off the main thread, while the later mainThread
            // subscribeOn makes doOnSubscribe show the loading view on the main thread; results
            // arrive on the main thread and the stream is tied to the view's lifecycle.
            commonModel.getNotice()
                    .flatMap((Function<BaseResponse<String>, ObservableSource<BaseResponse<String>>>) response ->
                            uploadFileWithToken(file, response))
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> showLoading(disposable))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> hideLoadingOnFinish())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                        @Override
                        public void onNext(BaseResponse response) {
                            handleUploadResult(response);
                        }

                        // A failed response ends the chain; its message is shown unless the status
                        // is 66.
                        public void handleUploadResult(BaseResponse<String> response) {
                            if (response.isSuccess()) {
                                uploaded = true;
                                filePaths.add(response.getResult());
                                uploadFiles(index + 1, paths);
                            } else {
                                if (response.getStatus() != 66) {
                                    mRootView.showMessage(response.getMessage());
                                }
                            }
                        }
                    });

        } else if (index == paths.size()) {
            submitActiveWithoutFiles();
        }
    }

    /**
     * An unsuccessful getNotice response becomes an exception here, so it reaches the error
     * handler instead of handleUploadResult.
     */
    private ObservableSource uploadFileWithToken(File file, BaseResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new Exception(response.getMessage());
        }
        return toolModel.uploadFile((String) response.getResult(), file);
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
     * Posts the stored id, title, content and whatever filePaths holds; the server message is
     * shown in every case and onJoinSuccess only on success.
     */
    public void submitActiveWithoutFiles(){
        activeModel.addActivity(activeId, title, content, filePaths)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        handleResult(response);
                    }

                    public void handleResult(BaseResponse response) {
                        mRootView.showMessage(response.getMessage());
                        if(response.isSuccess()){
                            mRootView.onJoinSuccess();
                        }
                    }
                });
    }

    /**
     * Drops the injected framework references after the base teardown; the models are left set.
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

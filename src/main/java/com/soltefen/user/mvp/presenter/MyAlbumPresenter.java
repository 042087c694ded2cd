/*
 * Runs an album screen backed by an injected adapter: it pages a user's pictures into the adapter,
 * uploads local images in stages, and deletes selected pictures. An upload compresses every image,
 * then uploads the files one at a time, each with a freshly fetched token, collecting the server
 * paths in uploadedPaths, and finally submits the joined paths and puts the returned pictures at
 * the top of the list. The hasUploaded flag is shared across those stages: each stage's
 * finally-hook skips hideLoading while it is true, so the indicator stays visible while control
 * passes to the next stage. setUserId must run before paging, because the fetch uses userId.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.user.mvp.contract.AlbumContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.model.entity.PictureBean;
import com.soltefen.user.mvp.ui.adapter.AlibumEditAdapter;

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
public class MyAlbumPresenter extends BasePresenter<IModel, AlbumContract.AlbumView> {
    @Inject
    RxErrorHandler errorHandler;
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
    UserModel userModel;
    @Inject
    AlibumEditAdapter albumAdapter;

    /**
     * Becomes true after the first successful page, so that later setUserId calls no longer
     * trigger an automatic load.
     */
    private boolean hasLoadedPage = false;
    /**
     * The next page to request; loadPictures(true) resets it to 1, so the initial value of 0 is
     * never sent by the setUserId path.
     */
    private int pageIndex = 0;
    /**
     * True while the upload chain should keep the loading indicator visible; set on each
     * successful stage and cleared on any failure.
     */
    private boolean hasUploaded;
    /**
     * Server paths of the files uploaded in the current batch, in upload order; cleared at the
     * start of each batch.
     */
    private List<String> uploadedPaths = new ArrayList<>();

    private long userId;

    @Inject
    public MyAlbumPresenter(AlbumContract.AlbumView rootView) {
        super(rootView);
    }

    /**
     * Only the first call, before any page has loaded, starts a refresh; later calls change the id
     * without reloading.
     */
    public void setUserId(long userId) {
        this.userId = userId;
        if (!hasLoadedPage) {
            loadPictures(true);
        }
    }

    /**
     * Refresh requests page 1 and replaces the adapter data; load-more requests pageIndex and
     * appends. For example, a refresh loads page 1 and leaves pageIndex at 2, so the next
     * load-more asks for page 2. A failure leaves pageIndex unchanged, so a retry asks for the
     * same page.
     */
    public void loadPictures(boolean pullToRefresh) {
        if (pullToRefresh) {
            pageIndex = 1;
        }
        userModel.fetchUserPictures(userId, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> toggleLoading(pullToRefresh))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {

                    @Override
                    public void onNext(Object o) {
                        BaseResponse<List<PictureBean>> response = (BaseResponse<List<PictureBean>>) o;
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse<List<PictureBean>> response) {
                        if (response.isSuccess()) {
                            hasLoadedPage = true;
                            pageIndex++;
                            List<PictureBean> list = response.getResult();
                            if (pullToRefresh) {
                                albumAdapter.setNewData(list);
                            } else {
                                albumAdapter.addData(list);
                            }
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    private void toggleLoading(boolean pullToRefresh) throws Exception {
        if (pullToRefresh) {
            mRootView.finishRefresh();
        } else {
            mRootView.finishLoadMore();
        }
    }

    /**
     * Wraps a single path in a one-element list so that it goes through the same batch path.
     */
    public void uploadPicture(String imagePath) {
        List<String> list = new ArrayList<>();
        list.add(imagePath);
        uploadPictureList(list);
    }

    /**
     * 上传图片
     */
    public void uploadPictures(List<String> imagePaths) {
        uploadPictureList(imagePaths);
    }

    /**
     * Resets the batch state, then compresses all images. On success the first upload starts from
     * inside onNext, and setting hasUploaded first makes hideUploadLoading, which runs afterwards
     * in doFinally, leave the indicator up.
     */
    public void uploadPictureList(List<String> imagePaths) {
        hasUploaded = false;
        uploadedPaths.clear();
        toolModel.compressImages(imagePaths)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showUploadLoading((Disposable) disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideUploadLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        BaseResponse<List<File>> response = (BaseResponse<List<File>>) o;
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse<List<File>> response) {
                        if (response.isSuccess()) {
                            hasUploaded = true;
                            uploadFiles(0, response.getResult());
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    private void showUploadLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    /**
     * Hides the indicator only when no later stage has taken over.
     */
    private void hideUploadLoading() throws Exception {
        if (!hasUploaded) {
            mRootView.hideLoading();
        }
    }

    /**
     * Uploads the file at index and recurses with index + 1 on success. For three files, indices
     * 0, 1 and 2 are uploaded, and the call with 3 submits. Any failure stops the recursion, so
     * the remaining files are skipped and nothing is submitted.
     */
    public void uploadFiles(int index, List<File> files) {
        // An empty list clears the flag and returns. The compression chain's doFinally then runs
        // next, sees the flag is false, and hides the indicator.
        if (files != null && files.size() == 0) {
            hasUploaded = false;
            mRootView.showMessage("文件集为空!");
            return;
        }
        if (index < files.size()) {
            commonModel.getNotice()
                    .flatMap(result -> uploadFileWithToken(files, index, result))
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> showUploadingIndicator((Disposable) disposable))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> hideUploadingIndicator())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber(errorHandler) {
                        @Override
                        public void onNext(Object value) {
                            BaseResponse<String> result = (BaseResponse<String>) value;
                            handleResponse(result);
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Clears the flag before the base handling so that
                            // hideUploadingIndicator takes the indicator down.
                            hasUploaded = false;
                            super.onError(t);
                        }

                        public void handleResponse(BaseResponse<String> result) {
                            if (result.isSuccess()) {
                                hasUploaded = true;
                                // The path is recorded before recursing, so uploadedPaths keeps
                                // the order of files.
                                uploadedPaths.add(result.getResult());
                                uploadFiles(index + 1, files);
                            } else {
                                hasUploaded = false;
                                // Status 66 failures end the batch without a message, as in the
                                // single-image upload.
                                if (result.getStatus() != 66) {// 状态 66 不提示
                                    mRootView.showMessage(result.getMessage());
                                }
                            }
                        }
                    });
        } else if (index == files.size()) {
            submitPictures();
        }
    }

    /**
     * Casts the token to String and the list element to File; a failed token response is thrown,
     * which sends the chain to onError.
     */
    private ObservableSource uploadFileWithToken(List files, int index, BaseResponse result) throws Exception {
        if (result.isSuccess()) {
            return toolModel.uploadFile((String) result.getResult(), (File) files.get(index));
        }
        throw new Exception(result.getMessage());
    }

    private void showUploadingIndicator(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideUploadingIndicator() throws Exception {
        if (!hasUploaded) {
            mRootView.hideLoading();
        }
    }

    /**
     * 提交已上传的图片
     */
    public void submitPictures() {
        // Joins the collected paths with commas; for example ["a", "b"] becomes "a,b".
        String path = TextUtils.join(",", uploadedPaths.toArray(new String[uploadedPaths.size()]));
        userModel.fetchPictures(path)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object value) {
                        BaseResponse<List<PictureBean>> result = (BaseResponse<List<PictureBean>>) value;
                        handleResponse(result);
                    }

                    public void handleResponse(BaseResponse<List<PictureBean>> result) {
                        if (result.isSuccess()) {
                            // Returned pictures are inserted at position 0, so new uploads appear
                            // before the already loaded pages.
                            albumAdapter.addData(0, result.getResult());
                        } else {
                            mRootView.showMessage(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 删除图片
     */
    public void deletePictures(List<PictureBean> list) {
        // Builds a comma-separated id string; for example, ids 5 and 9 give "5,9". A null or empty
        // list still sends an empty string.
        StringBuilder builder = new StringBuilder();
        if (list != null && list.size()>0) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    builder.append(list.get(i).getId());
                } else {
                    builder.append(",");
                    builder.append(list.get(i).getId());
                }
            }
        }

        userModel.deleteUser(builder.toString())
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object value) {
                        BaseResponse result = (BaseResponse) value;
                        handleResponse(result);
                    }

                    public void handleResponse(BaseResponse result) {
                        mRootView.showMessage(result.getMessage());
                        if (result.isSuccess()) {
                            // Removes each deleted item from the adapter's list using List.remove,
                            // which matches by equals, then refreshes the whole list once.
                            for(PictureBean picture : list) {
                                albumAdapter.getData().remove(picture);
                            }
                            albumAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    /**
     * Clears the injected framework references after the base teardown; the models and the adapter
     * are left as they are.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}

/*
 * Pages the pictures of one album into the injected list adapter and tells the view when a refresh
 * or load-more has finished. setAlbumId stores the album and triggers the first refresh.
 * loadPictures then fetches the page held in pageIndex, replaces or appends the adapter data, and
 * advances the page only on success.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;
import com.soltefen.user.mvp.contract.SubmitContract.AlbumContractModel;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.model.entity.PictureBean;
import com.soltefen.user.mvp.ui.adapter.AlibumListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 相册图片列表-Presenter
*/
@FragmentScope
public class AlbumPresenter extends BasePresenter<IModel, AlbumContractModel> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    @Inject
    UserModel userModel;
    @Inject
    AlibumListAdapter albumAdapter;

    /**
     * albumId is read by each later loadPictures call. loaded turns true after the first
     * successful page, and pageIndex is the next page to request.
     */
    private long albumId;

    private boolean loaded = false;
    private int pageIndex = 0;

    @Inject
    public AlbumPresenter(AlbumContractModel contract) {
        super(contract);
    }

    /**
     * Only a call made before any successful load fetches; later calls change the album without
     * reloading, so the new album's pictures appear only on the next loadPictures call.
     */
    public void setAlbumId(long albumId) {
        this.albumId = albumId;
        if (!loaded)
            loadPictures(true);
    }

    /**
     * A refresh resets to page 1. Example: a refresh loads page 1 and leaves pageIndex at 2, so
     * the next load-more requests page 2 and then page 3. A failed response keeps pageIndex, so a
     * retry asks for the same page.
     */
    public void loadPictures(boolean refresh) {
        if (refresh)
            pageIndex = 1;
        userModel.fetchUserPictures(albumId, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    updateLoadingState(refresh);
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse<List<PictureBean>> response) {
                        if (response.isSuccess()) {
                            loaded = true;
                            pageIndex++;
                            List<PictureBean> albums = response.getResult();
                            if (refresh)
                                albumAdapter.setNewData(albums);
                            else
                                albumAdapter.addData((Collection) albums);
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    private void updateLoadingState(boolean refresh) throws Exception {
        if (refresh)
            mRootView.finishRefresh();
        else
            mRootView.finishLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}

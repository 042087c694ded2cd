/*
 * Presenter that lists and adds contacts through AddContactModel, showing a loading indicator for
 * each request via RxUtils.applySchedulersWithLoading. loadContacts hands the server's list
 * straight to the view, and addContact clears the form on success. Neither method refreshes the
 * other's data. Adding a contact does not reload the list, so the view decides when to call
 * loadContacts again.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.soltefen.user.mvp.contract.ListContract;
import com.soltefen.user.mvp.model.AddContactModel;
import com.soltefen.user.mvp.model.entity.ContactEntity;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

@ActivityScope
public class AddContactPresenter extends BasePresenter<ListContract.ListModel, ListContract.AddContactContractModel> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * This model is the single data source for both operations.
     */
    @Inject
    AddContactModel contactModel;

    @Inject
    public AddContactPresenter(ListContract.AddContactContractModel view) {
        super(view);
    }

    /**
     * A server failure message goes to mRootView.a, while transport errors go to rxErrorHandler. No
     * success or empty-result signal is sent in those cases.
     */
    public void loadContacts() {
        contactModel.getContacts()
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<ContactEntity>>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<ContactEntity>> response) {
                        if (response.isSuccess()){
                            // The result is passed on as-is, so a null or empty list from the
                            // server reaches setContactList unchanged.
                            List<ContactEntity> contactEntityList = response.getResult();
                            mRootView.setContactList(contactEntityList);
                        }else{
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * All four strings go to the model untouched; nothing here checks them for emptiness, so
     * validation is left to the view or the server.
     */
    public void addContact(String avatar, String name, String wechat, String phone) {
        contactModel.addContact(avatar, name, wechat, phone)
                .compose(RxUtils.applySchedulersWithLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccess()){
                            // Only the input fields are reset; the new contact is not appended to
                            // any list here.
                            mRootView.clearInputs();
                        }else{
                            // A server rejection leaves the inputs intact, so the user can correct
                            // them and retry.
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });

    }

    /**
     * Calls super.onDestroy() before clearing fields. contactModel stays set.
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

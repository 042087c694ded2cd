/*
 * Keeps the invite code type chosen by the caller and answers every load by telling the view to
 * stop its loading indicator. No model call is made, so the adapter keeps whatever it already
 * holds.
 */
package com.soltefen.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonsdk.http.BaseResponse;
import me.jessyan.armscomponent.commonsdk.utils.RxUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.user.mvp.contract.InviteCodeListContract;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.InviteCodeAdapter;

/**
 * Invite codes of one type. The app server has no invite-code list, so the list keeps what the
 * adapter holds.
 */
@FragmentScope
public class InviteCodeListPresenter extends BasePresenter<IModel, InviteCodeListContract.InviteCodeListModel> {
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
    InviteCodeAdapter inviteCodeAdapter;

    /**
     * Written by requestInviteCodes; loadInviteCodes does not read it.
     */
    private int type;

    @Inject
    public InviteCodeListPresenter(InviteCodeListContract.InviteCodeListModel rootView) {
        super(rootView);
    }

    public void requestInviteCodes(int type) {
        this.type = type;
        loadInviteCodes(true);
    }

    /**
     * Refresh and load-more behave the same here. Neither fetches data, and both only call
     * hideLoading, which releases a view that is waiting on a load.
     */
    public void loadInviteCodes(boolean refresh) {
        mRootView.hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the framework helpers after the base teardown; userModel and the adapter are left
        // as they are.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}

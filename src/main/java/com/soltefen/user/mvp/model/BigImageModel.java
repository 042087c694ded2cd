/*
 * Holds no requests of its own: it only satisfies BigImageModel2 and carries an injected Gson and
 * Application, which are set after the constructor runs and cleared in onDestroy after the base
 * teardown.
 */
package com.soltefen.user.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.soltefen.user.mvp.contract.BigImageContract;

import javax.inject.Inject;

@ActivityScope
public class BigImageModel extends BaseModel implements BigImageContract.BigImageModel2 {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public BigImageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}

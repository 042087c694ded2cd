package com.soltefen.user.di;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.h;
import com.soltefen.user.mvp.model.HomeModel;

import dagger.Provides;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;

/**
 * Both methods are instance methods, so their factories must be handed a CommonHomeModule. Each
 * model is built from the given appManager.
 */
@dagger.Module
public class CommonHomeModule {

    @Provides
    @FragmentScope
    public CommonModel provideCommonModel(h appManager) {
        return new CommonModel(appManager);
    }


    @FragmentScope
    @Provides
    public HomeModel provideHomeModel(h appManager) {
        return new HomeModel(appManager);
    }

}

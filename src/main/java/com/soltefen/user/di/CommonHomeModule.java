/*
 * Declares how to build a CommonModel and a HomeModel, each wrapping the injected
 * IRepositoryManager. @FragmentScope lets a component that installs this module keep one of each
 * per component.
 */
package com.soltefen.user.di;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.HomeModel;

import dagger.Provides;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;

@dagger.Module
public class CommonHomeModule {

    @Provides
    @FragmentScope
    public CommonModel provideCommonModel(IRepositoryManager appManager) {
        return new CommonModel(appManager);
    }


    @FragmentScope
    @Provides
    public HomeModel provideHomeModel(IRepositoryManager appManager) {
        return new HomeModel(appManager);
    }

}

/*
 * Declares activity-scoped UserModel, GiftModel and CommonModel bindings, each created by passing
 * the injected IRepositoryManager to the model's constructor. All three are instance methods, so
 * UserModelFactory2, GiftModelFactory and CommonModelFactory2 each keep a ModelModule to call
 * them.
 */
package com.soltefen.user.di;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;

import dagger.Module;
import dagger.Provides;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.GiftModel;

@Module
public class ModelModule {


    @ActivityScope
    @Provides
    public UserModel provideUserModel(IRepositoryManager appManager) {
        return new UserModel(appManager);
    }

    @ActivityScope
    @Provides
    public GiftModel provideGiftModel(IRepositoryManager appManager) {
        return new GiftModel(appManager);
    }

    @ActivityScope
    @Provides
    public CommonModel provideCommonModel(IRepositoryManager appManager) {
        return new CommonModel(appManager);
    }
}

/*
 * Dagger module binding AddContactModel, built from the injected IRepositoryManager;
 * @ActivityScope lets an activity-scoped component reuse one instance.
 */
package com.soltefen.user.di;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.AddContactModel;

import dagger.Module;
import dagger.Provides;

@Module
public class AddContactModule {
    @ActivityScope
    @Provides
    public AddContactModel provideAddContactModel(IRepositoryManager appManager){
        return new AddContactModel(appManager);
    }
}

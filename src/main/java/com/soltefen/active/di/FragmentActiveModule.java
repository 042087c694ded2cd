/*
 * Binds one ActiveModel per fragment-scoped component, built around the IRepositoryManager taken
 * from the graph.
 */
package com.soltefen.active.di;

import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.active.mvp.model.ActiveModel;

import dagger.Module;
import dagger.Provides;
import com.jess.arms.integration.IRepositoryManager;

@Module
public class FragmentActiveModule {

    @FragmentScope
    @Provides
    public ActiveModel provideActiveModel(IRepositoryManager appManager){
        return new ActiveModel(appManager);
    }
}

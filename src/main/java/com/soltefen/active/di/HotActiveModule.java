/*
 * Fragment-scoped bindings: an empty ActiveRequest list, an ActiveListAdapter constructed over
 * that list, and an ActiveModel over the repository manager. Within one component the scoped list
 * is created once, so the adapter and every other class injected with that list share the same
 * list object.
 */
package com.soltefen.active.di;

import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.active.mvp.model.ActiveModel;
import com.soltefen.active.mvp.model.entity.ActiveRequest;
import com.soltefen.active.mvp.ui.adapter.ActiveListAdapter;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;
import com.jess.arms.integration.IRepositoryManager;

@Module
public class HotActiveModule {

    @FragmentScope
    @Provides
    static List<ActiveRequest> provideActiveList(){
        return new ArrayList<>();
    }

    @FragmentScope
    @Provides
    static ActiveListAdapter provideActiveListAdapter(List<ActiveRequest> activeList){
        return new ActiveListAdapter(activeList);
    }

    @FragmentScope
    @Provides
    public ActiveModel provideActiveModel(IRepositoryManager appManager){
        return new ActiveModel(appManager);
    }
}

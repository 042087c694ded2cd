/*
 * Activity-scoped bindings: CommonModel, ToolModel and ActiveModel, each constructed around the
 * IRepositoryManager from the graph, plus an AddMediaAdapter over a String list. Within one
 * component the scoped list is created once, so the adapter and any class injected with
 * List<String> share it.
 */
package com.soltefen.active.di;

import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.active.mvp.model.ActiveModel;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.adapter.AddMediaAdapter;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import com.jess.arms.integration.IRepositoryManager;

@Module
public class ReleaseActiveModule {

    @ActivityScope
    @Provides
    public CommonModel provideCommonModel(IRepositoryManager appManager){
        return new CommonModel(appManager);
    }

    @ActivityScope
    @Provides
    public ToolModel provideToolModel(IRepositoryManager appManager){
        return new ToolModel(appManager);
    }

    @ActivityScope
    @Provides
    public ActiveModel provideReleaseActiveModel(IRepositoryManager appManager){
        return new ActiveModel(appManager);
    }

    @ActivityScope
    @Provides
    public AddMediaAdapter provideAddMediaAdapter(List<String> mediaPaths){
        return new AddMediaAdapter(mediaPaths);
    }

    @ActivityScope
    @Provides
    static List<String> provideStringList(){
        return new ArrayList<>();
    }
}

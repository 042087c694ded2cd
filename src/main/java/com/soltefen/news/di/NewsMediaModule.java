/*
 * Declares the bindings for NewsMedia: three models each wrap the repository manager, and a
 * NewsMediaAdapter is built over a string list that starts as an empty ArrayList. Every binding is
 * ActivityScope. Within one activity-scoped component, each object is created once, so the adapter
 * and other List<String> consumers share one list.
 */
package com.soltefen.news.di;

import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.news.mvp.model.NewsModel;
import com.soltefen.news.mvp.ui.adapter.NewsMediaAdapter;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import com.jess.arms.integration.IRepositoryManager;

@Module
public class NewsMediaModule {
    
    @ActivityScope
    @Provides
    public CommonModel provideCommonModel(IRepositoryManager repositoryManager) {
        return new CommonModel(repositoryManager);
    }

    @ActivityScope
    @Provides
    public ToolModel provideToolModel(IRepositoryManager repositoryManager){
        return new ToolModel(repositoryManager);
    }

    @ActivityScope
    @Provides
    public NewsModel provideNewsModel(IRepositoryManager repositoryManager) {
        return new NewsModel(repositoryManager);
    }
    
    @ActivityScope
    @Provides
    static NewsMediaAdapter provideNewsMediaAdapter(List<String> list){
        return new NewsMediaAdapter(list);
    }

    @ActivityScope
    @Provides
    static List<String> provideStringList(){
        return new ArrayList<>();
    }
}

/*
 * Declares the bindings for AddMedia. Three models each wrap the same kind of repository manager,
 * and an AddMediaAdapter is built over a string list that starts as an empty ArrayList. Every
 * binding carries ActivityScope, so within one activity-scoped component each is created once and
 * reused.
 */
package com.soltefen.news.di;

import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.news.mvp.model.NewsModel;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.adapter.AddMediaAdapter;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import com.jess.arms.integration.IRepositoryManager;

@Module
public class AddMediaModule {

    @ActivityScope
    @Provides
    public CommonModel provideCommonModel(IRepositoryManager repositoryManager) {
        return new CommonModel(repositoryManager);
    }

    @ActivityScope
    @Provides
    public ToolModel provideToolModel(IRepositoryManager repositoryManager) {
        return new ToolModel(repositoryManager);
    }

    @ActivityScope
    @Provides
    public NewsModel provideNewsModel(IRepositoryManager repositoryManager) {
        return new NewsModel(repositoryManager);
    }

    /**
     * Static, so its factory needs no module object; the list argument is the List<String> binding
     * declared below.
     */
    @ActivityScope
    @Provides
    static AddMediaAdapter provideAddMediaAdapter(List<String> list) {
        return new AddMediaAdapter(list);
    }

    /**
     * Returns a new, empty, mutable list; under the scope this one list is what the adapter
     * binding receives.
     */
    @ActivityScope
    @Provides
    static List<String> provideStringList() {
        return new ArrayList<>();
    }

}

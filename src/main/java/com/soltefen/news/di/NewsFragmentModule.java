/*
 * Declares the bindings for NewsFragmentModule: an empty NewsItem list, a NewsListAdapter built
 * over that list, and two models wrapping the repository manager. Every binding uses FragmentScope
 * rather than an activity scope. Within one fragment-scoped component, the adapter and other
 * List<NewsItem> consumers therefore share one list.
 */
package com.soltefen.news.di;

import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.news.mvp.model.NewsModel;
import com.soltefen.news.mvp.model.entity.NewsItem;
import com.soltefen.news.mvp.ui.adapter.NewsListAdapter;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import com.jess.arms.integration.IRepositoryManager;

@Module
public class NewsFragmentModule {

    @FragmentScope
    @Provides
    static List<NewsItem> provideNewsItemList() {
        return new ArrayList<>();
    }

    @FragmentScope
    @Provides
    static NewsListAdapter provideNewsListAdapter(List<NewsItem> newsItemList) {
        return new NewsListAdapter(newsItemList);
    }

    @FragmentScope
    @Provides
    public CommonModel provideCommonModel(IRepositoryManager repositoryManager) {
        return new CommonModel(repositoryManager);
    }

    @FragmentScope
    @Provides
    public NewsModel provideNewsModel(IRepositoryManager repositoryManager) {
        return new NewsModel(repositoryManager);
    }
}

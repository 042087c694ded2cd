/*
 * Declares CommentModule's bindings. Two models wrap the repository manager, and a
 * CommentListAdapter is built over a comment list that begins as an empty ArrayList. All four
 * carry ActivityScope, so in one activity-scoped component the adapter's list is the same object
 * any other List<Comment> consumer receives.
 */
package com.soltefen.news.di;

import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.news.mvp.model.NewsModel;
import com.soltefen.news.mvp.model.entity.Comment;
import com.soltefen.news.mvp.ui.adapter.CommentListAdapter;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import com.jess.arms.integration.IRepositoryManager;

@Module
public class CommentModule {

    @ActivityScope
    @Provides
    public CommonModel provideCommonModel(IRepositoryManager repositoryManager) {
        return new CommonModel(repositoryManager);
    }

    @ActivityScope
    @Provides
    public NewsModel provideNewsModel(IRepositoryManager repositoryManager) {
        return new NewsModel(repositoryManager);
    }

    /**
     * Static and argument-free, so its factory is a stateless singleton; the list is empty and
     * mutable.
     */
    @ActivityScope
    @Provides
    static List<Comment> provideCommentList() {
        return new ArrayList<>();
    }

    /**
     * Receives the scoped List<Comment> from the binding above, not a fresh copy.
     */
    @ActivityScope
    @Provides
    static CommentListAdapter provideCommentListAdapter(List<Comment> list){
        return new CommentListAdapter(list);
    }
}

/*
 * Builds CommentListAdapter objects by taking a comment list from the injected provider and
 * passing it to CommentModule's static provision method. The static helper accepts a list
 * directly, and both paths refuse a null adapter.
 */
package com.soltefen.news.di;

import com.soltefen.news.mvp.model.entity.Comment;
import com.soltefen.news.mvp.ui.adapter.CommentListAdapter;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommentListAdapterFactory implements Factory<CommentListAdapter> {
  /**
   * Queried once per get(), so the adapter is tied to whichever List<Comment> the provider hands
   * back then.
   */
  private final Provider<List<Comment>> listProvider;

  public CommentListAdapterFactory(Provider<List<Comment>> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public CommentListAdapter get() {
    return proxyProvideCommentListAdapter(listProvider.get());
  }

  public static CommentListAdapterFactory create(Provider<List<Comment>> listProvider) {
    return new CommentListAdapterFactory(listProvider);
  }

  public static CommentListAdapter proxyProvideCommentListAdapter(List<Comment> list) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        CommentModule.provideCommentListAdapter(list),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces a new empty comment list on each call through CommentModule's static method, with null
 * rejected.
 */
package com.soltefen.news.di;

import com.soltefen.news.mvp.model.entity.Comment;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommentListFactory implements Factory<List<Comment>> {
  /**
   * Stateless, so create() hands out this one shared object instead of allocating a factory per
   * request.
   */
  private static final CommentListFactory INSTANCE = new CommentListFactory();

  @Override
  public List<Comment> get() {
    return proxyProvideCommentList();
  }

  public static CommentListFactory create() {
    return INSTANCE;
  }

  public static List<Comment> proxyProvideCommentList() {
    return Preconditions.checkNotNull(CommentModule.provideCommentList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Reused stateless factory: create() returns the one INSTANCE, and each get() calls
 * ViewVideosModule.provideVideoList for a new empty ArrayList. ViewVideosComponentImpl wraps it in
 * DoubleCheck to keep a single list.
 */
package com.soltefen.active.di;

import com.soltefen.active.mvp.model.entity.VideoBean;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoListFactory implements Factory<List<VideoBean>> {
  private static final VideoListFactory INSTANCE = new VideoListFactory();

  @Override
  public List<VideoBean> get() {
    return proxyProvideVideoList();
  }

  public static VideoListFactory create() {
    return INSTANCE;
  }

  public static List<VideoBean> proxyProvideVideoList() {
    return Preconditions.checkNotNull(ViewVideosModule.provideVideoList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

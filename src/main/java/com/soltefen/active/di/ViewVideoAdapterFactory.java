/*
 * Creates ViewVideoAdapter objects by passing the list read from its provider to the static
 * ViewVideosModule.provideViewVideoAdapter. ViewVideosComponentImpl gives it the cached video list
 * provider, so every adapter it builds in that component wraps the same list. The adapter itself
 * is cached by a separate DoubleCheck.
 */
package com.soltefen.active.di;

import com.soltefen.active.mvp.model.entity.VideoBean;
import com.soltefen.active.mvp.ui.adapter.ViewVideoAdapter;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewVideoAdapterFactory implements Factory<ViewVideoAdapter> {
  private final Provider<List<VideoBean>> videoListProvider;

  public ViewVideoAdapterFactory(Provider<List<VideoBean>> videoListProvider) {
    this.videoListProvider = videoListProvider;
  }

  @Override
  public ViewVideoAdapter get() {
    return proxyProvideViewVideoAdapter(videoListProvider.get());
  }

  public static ViewVideoAdapterFactory create(Provider<List<VideoBean>> videoListProvider) {
    return new ViewVideoAdapterFactory(videoListProvider);
  }

  public static ViewVideoAdapter proxyProvideViewVideoAdapter(List<VideoBean> videoList) {
    return Preconditions.checkNotNull(ViewVideosModule.provideViewVideoAdapter(videoList), "Cannot return null from a non-@Nullable @Provides method");
  }
}

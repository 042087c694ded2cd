/*
 * Builds AlibumEditAdapter instances by taking a List<PictureBean> from pictureListProvider and
 * passing it to AlbumModule.provideAlbumEditAdapter. get() resolves the list first and then
 * delegates to the static provideAlbumEditAdapter, which throws NullPointerException with the
 * fixed message if the module returns null.
 */
package com.soltefen.user.di;

import com.soltefen.user.mvp.model.entity.PictureBean;
import com.soltefen.user.mvp.ui.adapter.AlibumEditAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class AlbumEditAdapterFactory implements Factory<AlibumEditAdapter> {
  private final AlbumModule module;

  private final Provider<List<PictureBean>> pictureListProvider;

  public AlbumEditAdapterFactory(AlbumModule module, Provider<List<PictureBean>> pictureListProvider) {
    this.module = module;
    this.pictureListProvider = pictureListProvider;
  }

  @Override
  public AlibumEditAdapter get() {
    // The provider is asked again on each call. If it is PictureListFactory without scoping, each
    // adapter receives a different new empty list.
    return provideAlbumEditAdapter(module, pictureListProvider.get());
  }

  public static AlbumEditAdapterFactory create(AlbumModule module, Provider<List<PictureBean>> pictureListProvider) {
    return new AlbumEditAdapterFactory(module, pictureListProvider);
  }

  public static AlibumEditAdapter provideAlbumEditAdapter(AlbumModule instance, List<PictureBean> list) {
    return Preconditions.checkNotNull(
        instance.provideAlbumEditAdapter(list), "Cannot return null from a non-@Nullable @Provides method");
  }
}

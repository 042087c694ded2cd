/*
 * Supplies AlibumListAdapter by passing the list from dataProvider to
 * AlbumModule2.provideAlbumListAdapter, so the adapter's data comes from the separate
 * List<PictureBean> binding rather than being created here.
 */
package com.soltefen.user.di;

import com.soltefen.user.mvp.model.entity.PictureBean;
import com.soltefen.user.mvp.ui.adapter.AlibumListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class AlbumListAdapterFactory implements Factory<AlibumListAdapter> {
  private final AlbumModule2 module;

  /**
   * Resolved on every get(); when the list binding is fragment-scoped, the adapter receives the
   * same list instance that other injection points of that scope get.
   */
  private final Provider<List<PictureBean>> dataProvider;

  public AlbumListAdapterFactory(AlbumModule2 module,
      Provider<List<PictureBean>> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public AlibumListAdapter get() {
    return proxyProvideAlbumListAdapter(module, dataProvider.get());
  }

  public static AlbumListAdapterFactory create(AlbumModule2 module,
      Provider<List<PictureBean>> dataProvider) {
    return new AlbumListAdapterFactory(module, dataProvider);
  }

  public static AlibumListAdapter proxyProvideAlbumListAdapter(AlbumModule2 instance,
      List<PictureBean> data) {
    return Preconditions.checkNotNull(instance.provideAlbumListAdapter(data),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

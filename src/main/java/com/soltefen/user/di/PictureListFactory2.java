/*
 * Dagger factory for a PictureBean list taken from an AlbumModule2 instance; unlike the other
 * factories here it needs no provider, because provideAlbumPictureList takes no arguments.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.entity.PictureBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class PictureListFactory2 implements Factory<List<PictureBean>> {
  private final AlbumModule2 module;

  public PictureListFactory2(AlbumModule2 module) {
    this.module = module;
  }

  @Override
  public List<PictureBean> get() {
    return getPictures();
  }

  public List<PictureBean> getPictures() {
    return proxyGetPictures(module);
  }

  public static PictureListFactory2 create(AlbumModule2 module) {
    return new PictureListFactory2(module);
  }

  public static List<PictureBean> proxyGetPictures(AlbumModule2 instance) {
    // Whatever list the module returns is passed through unchanged, except that null throws a
    // NullPointerException.
    return Preconditions.checkNotNull(instance.provideAlbumPictureList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

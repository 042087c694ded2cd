/*
 * Supplies List<PictureBean> by calling AlbumModule.providePictureList, which returns a new empty
 * ArrayList each time. The factory stores only the module because that method takes no arguments.
 * The static helper throws NullPointerException if the module ever returns null.
 */
package com.soltefen.user.di;

import com.soltefen.user.mvp.model.entity.PictureBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class PictureListFactory implements Factory<List<PictureBean>> {
  private final AlbumModule module;

  public PictureListFactory(AlbumModule module) {
    this.module = module;
  }

  @Override
  public List<PictureBean> get() {
    return providePictureList(module);
  }

  public static PictureListFactory create(AlbumModule module) {
    return new PictureListFactory(module);
  }

  public static List<PictureBean> providePictureList(AlbumModule instance) {
    return Preconditions.checkNotNull(
        instance.providePictureList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

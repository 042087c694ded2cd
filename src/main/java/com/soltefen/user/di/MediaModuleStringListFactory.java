/*
 * Stateless factory for the empty String list from MediaModule's static provider; create() always
 * returns the single shared INSTANCE because no module or dependency is held.
 */
package com.soltefen.user.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class MediaModuleStringListFactory implements Factory<List<String>> {
  private static final MediaModuleStringListFactory INSTANCE = new MediaModuleStringListFactory();

  @Override
  public List<String> get() {
    return proxyProvideStringList();
  }

  public static MediaModuleStringListFactory create() {
    return INSTANCE;
  }

  /**
   * Calls the static method directly, needing no MediaModule object.
   */
  public static List<String> proxyProvideStringList() {
    return Preconditions.checkNotNull(MediaModule.provideStringList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

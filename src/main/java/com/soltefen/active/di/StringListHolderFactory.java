/*
 * Dagger factory for List<String> backed by CommonModule.provideStringList, so each get() returns
 * a new empty ArrayList. create() reuses INSTANCE because the factory holds no state.
 */
package com.soltefen.active.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class StringListHolderFactory implements Factory<List<String>> {
  private static final StringListHolderFactory INSTANCE = new StringListHolderFactory();

  @Override
  public List<String> get() {
    return provideStringList();
  }

  public static StringListHolderFactory create() {
    return INSTANCE;
  }

  public static List<String> provideStringList() {
    return Preconditions.checkNotNull(CommonModule.provideStringList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

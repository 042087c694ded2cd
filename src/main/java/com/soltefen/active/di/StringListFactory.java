/*
 * Stateless Dagger factory for List<String>. create() returns the static INSTANCE, and get()
 * forwards to ReleaseActiveModule.provideStringList, throwing NullPointerException on null.
 */
package com.soltefen.active.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class StringListFactory implements Factory<List<String>> {
  private static final StringListFactory INSTANCE = new StringListFactory();

  @Override
  public List<String> get() {
    return provideStringList();
  }

  public static StringListFactory create() {
    return INSTANCE;
  }

  public static List<String> provideStringList() {
    return Preconditions.checkNotNull(ReleaseActiveModule.provideStringList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

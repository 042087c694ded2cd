/*
 * Stateless factory for an empty ActiveRequest list. create() always returns the single INSTANCE,
 * yet each get() calls HotActiveModule.provideActiveList and so yields a fresh ArrayList; any
 * caching is left to whatever wraps it.
 */
package com.soltefen.active.di;

import com.soltefen.active.mvp.model.entity.ActiveRequest;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActiveListFactory implements Factory<List<ActiveRequest>> {
  private static final ActiveListFactory INSTANCE = new ActiveListFactory();

  @Override
  public List<ActiveRequest> get() {
    return proxyProvideActiveList();
  }

  public static ActiveListFactory create() {
    return INSTANCE;
  }

  public static List<ActiveRequest> proxyProvideActiveList() {
    return Preconditions.checkNotNull(HotActiveModule.provideActiveList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies ActiveListAdapter objects by pulling a list from the given provider and handing it to
 * HotActiveModule.provideActiveListAdapter, which wraps it in a new adapter. Nothing is cached
 * here: each get() reads the list provider again and builds another adapter. One adapter per scope
 * therefore depends on a caching wrapper around this factory.
 */
package com.soltefen.active.di;

import com.soltefen.active.mvp.model.entity.ActiveRequest;
import com.soltefen.active.mvp.ui.adapter.ActiveListAdapter;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActiveListAdapterFactory implements Factory<ActiveListAdapter> {
  private final Provider<List<ActiveRequest>> activeListProvider;

  public ActiveListAdapterFactory(Provider<List<ActiveRequest>> activeListProvider) {
    this.activeListProvider = activeListProvider;
  }

  @Override
  public ActiveListAdapter get() {
    return proxyProvideActiveListAdapter(activeListProvider.get());
  }

  public static ActiveListAdapterFactory create(Provider<List<ActiveRequest>> activeListProvider) {
    return new ActiveListAdapterFactory(activeListProvider);
  }

  public static ActiveListAdapter proxyProvideActiveListAdapter(List<ActiveRequest> activeList) {
    return Preconditions.checkNotNull(HotActiveModule.provideActiveListAdapter(activeList), "Cannot return null from a non-@Nullable @Provides method");
  }
}

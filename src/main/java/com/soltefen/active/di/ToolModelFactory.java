/*
 * Supplies ToolModel by calling provideToolModel on the held CommonModule, passing the
 * IRepositoryManager read from its provider at each get(). It stores no result, and a null from
 * the module surfaces as NullPointerException. One instance per component depends on a caching
 * provider wrapped around this factory.
 */
package com.soltefen.active.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import com.jess.arms.integration.IRepositoryManager;

public final class ToolModelFactory implements Factory<ToolModel> {
  private final CommonModule module;

  private final Provider<IRepositoryManager> appManagerProvider;

  public ToolModelFactory(CommonModule module, Provider<IRepositoryManager> appManagerProvider) {
    this.module = module;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public ToolModel get() {
    return proxyProvideToolModel(module, appManagerProvider.get());
  }

  public static ToolModelFactory create(CommonModule module, Provider<IRepositoryManager> appManagerProvider) {
    return new ToolModelFactory(module, appManagerProvider);
  }

  public static ToolModel proxyProvideToolModel(CommonModule instance, IRepositoryManager appManager) {
    return Preconditions.checkNotNull(instance.provideToolModel(appManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

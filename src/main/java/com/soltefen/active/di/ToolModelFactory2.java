/*
 * Dagger factory producing ToolModel through a held ReleaseActiveModule instance. get() fetches an
 * IRepositoryManager from the provider on every call and passes both to the static
 * provideToolModel.
 */
package com.soltefen.active.di;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;

public final class ToolModelFactory2 implements Factory<ToolModel> {
  private final ReleaseActiveModule module;

  private final javax.inject.Provider<IRepositoryManager> provider;

  public ToolModelFactory2(ReleaseActiveModule module, javax.inject.Provider<IRepositoryManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ToolModel get() {
    return provideToolModel(module, provider.get());
  }

  public static ToolModelFactory2 create(ReleaseActiveModule module,
      javax.inject.Provider<IRepositoryManager> provider) {
    return new ToolModelFactory2(module, provider);
  }

  public static ToolModel provideToolModel(ReleaseActiveModule instance, IRepositoryManager repositoryManager) {
    // Calls the module's method, and checkNotNull throws NullPointerException with this message if
    // it returns null.
    return Preconditions.checkNotNull(instance.provideToolModel(repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

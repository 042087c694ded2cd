/*
 * Dagger factory producing CommonModel through a held ReleaseActiveModule instance. Each get()
 * fetches an IRepositoryManager from the provider and forwards both to the static
 * provideCommonModel.
 */
package com.soltefen.active.di;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;

public final class CommonModelFactory implements Factory<CommonModel> {
  private final ReleaseActiveModule module;

  private final javax.inject.Provider<IRepositoryManager> provider;

  public CommonModelFactory(ReleaseActiveModule module, javax.inject.Provider<IRepositoryManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CommonModel get() {
    return provideCommonModel(module, provider.get());
  }

  public static CommonModelFactory create(ReleaseActiveModule module,
      javax.inject.Provider<IRepositoryManager> provider) {
    return new CommonModelFactory(module, provider);
  }

  public static CommonModel provideCommonModel(ReleaseActiveModule instance,
      IRepositoryManager repositoryManager) {
    // Calls the module's method, and checkNotNull turns a null result into a NullPointerException
    // with this message, so callers never receive null.
    return Preconditions.checkNotNull(instance.provideCommonModel(repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

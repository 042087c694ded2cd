/*
 * Dagger factory for CommonModule's CommonModel binding. get() obtains an IRepositoryManager from
 * the provider and passes it, with the held module, to the static provideCommonModel.
 */
package com.soltefen.active.di;

import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;

public final class CommonModuleCommonModelFactory implements Factory<CommonModel> {
  private final CommonModule module;

  private final javax.inject.Provider<IRepositoryManager> provider;

  public CommonModuleCommonModelFactory(CommonModule module,
      javax.inject.Provider<IRepositoryManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CommonModel get() {
    // A new IRepositoryManager lookup and a new CommonModel come from every call.
    return provideCommonModel(module, provider.get());
  }

  public static CommonModuleCommonModelFactory create(CommonModule module,
      javax.inject.Provider<IRepositoryManager> provider) {
    return new CommonModuleCommonModelFactory(module, provider);
  }

  public static CommonModel provideCommonModel(CommonModule instance, IRepositoryManager repositoryManager) {
    // checkNotNull rejects a null module result with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideCommonModel(repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces CommonModel for injection from ActivityModelsModule.provideCommonModel, pulling the
 * IRepositoryManager argument from a provider on each get().
 */
package com.soltefen.easeim.di.provider;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;

public final class CommonModelFactory implements Factory<CommonModel> {
  /**
   * The module instance is required since provideCommonModel is not static.
   */
  private final ActivityModelsModule module;

  private final Provider<IRepositoryManager> clientProvider;

  public CommonModelFactory(ActivityModelsModule module, Provider<IRepositoryManager> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public CommonModel get() {
    // No instance is cached here; each call yields a new CommonModel, so reuse within an activity
    // depends on how the component wraps this factory.
    return provideCommonModel(module, clientProvider.get());
  }

  public static CommonModelFactory create(ActivityModelsModule module,
      Provider<IRepositoryManager> clientProvider) {
    return new CommonModelFactory(module, clientProvider);
  }

  public static CommonModel provideCommonModel(ActivityModelsModule instance, IRepositoryManager appmanager) {
    return Preconditions.checkNotNull(instance.provideCommonModel(appmanager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

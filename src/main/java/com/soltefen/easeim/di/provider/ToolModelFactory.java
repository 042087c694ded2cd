/*
 * Supplies ToolModel for injection from ActivityModelsModule.provideToolModel, with the
 * IRepositoryManager argument drawn from clientProvider. The static provideToolModel helper does
 * the call and the null check, and get() only feeds it the stored module and the resolved manager.
 */
package com.soltefen.easeim.di.provider;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.armscomponent.commonsdk.model.ToolModel;

public final class ToolModelFactory implements Factory<ToolModel> {
  /**
   * Required because provideToolModel is an instance method of the module.
   */
  private final ActivityModelsModule module;

  private final Provider<IRepositoryManager> clientProvider;

  public ToolModelFactory(ActivityModelsModule module, Provider<IRepositoryManager> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public ToolModel get() {
    // IRepositoryManager is looked up per call, and each call constructs a new ToolModel.
    return provideToolModel(module, clientProvider.get());
  }

  public static ToolModelFactory create(ActivityModelsModule module,
      Provider<IRepositoryManager> clientProvider) {
    return new ToolModelFactory(module, clientProvider);
  }

  public static ToolModel provideToolModel(ActivityModelsModule instance, IRepositoryManager appmanager) {
    // A null result raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideToolModel(appmanager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory for GroupModel backed by CommonGroupModule. get pulls an IRepositoryManager from
 * the provider and passes it to the module's provideGroupModel. A null result makes checkNotNull
 * throw, because the provider method is not @Nullable.
 */
package com.soltefen.easeim.di.provider;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.mvp.model.GroupModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonGroupGroupModelFactory implements Factory<GroupModel> {
  private final CommonGroupModule module;

  private final Provider<IRepositoryManager> clientProvider;

  public CommonGroupGroupModelFactory(CommonGroupModule module, Provider<IRepositoryManager> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public GroupModel get() {
    return provideGroupModel(module, clientProvider.get());
  }

  /**
   * Builds the factory only; no model exists until get runs.
   */
  public static CommonGroupGroupModelFactory create(CommonGroupModule module,
      Provider<IRepositoryManager> clientProvider) {
    return new CommonGroupGroupModelFactory(module, clientProvider);
  }

  public static GroupModel provideGroupModel(CommonGroupModule instance, IRepositoryManager appmanager) {
    return Preconditions.checkNotNull(instance.provideGroupModel(appmanager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

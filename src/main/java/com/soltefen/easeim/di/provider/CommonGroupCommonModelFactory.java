/*
 * Dagger factory that yields a CommonModel from CommonGroupModule. Each get takes a fresh
 * IRepositoryManager from the provider and hands it to the module's provideCommonModel.
 * Preconditions.checkNotNull throws if that method returns null, since it is not marked @Nullable.
 */
package com.soltefen.easeim.di.provider;

import com.jess.arms.integration.IRepositoryManager;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonGroupCommonModelFactory implements Factory<CommonModel> {
  private final CommonGroupModule module;

  private final Provider<IRepositoryManager> clientProvider;

  public CommonGroupCommonModelFactory(CommonGroupModule module, Provider<IRepositoryManager> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public CommonModel get() {
    return provideCommonModel(module, clientProvider.get());
  }

  /**
   * Only stores the module and provider; nothing is built until get is called.
   */
  public static CommonGroupCommonModelFactory create(CommonGroupModule module,
      Provider<IRepositoryManager> clientProvider) {
    return new CommonGroupCommonModelFactory(module, clientProvider);
  }

  public static CommonModel provideCommonModel(CommonGroupModule instance, IRepositoryManager appmanager) {
    return Preconditions.checkNotNull(instance.provideCommonModel(appmanager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

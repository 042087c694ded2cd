/*
 * Supplies GiftModel for injection through ActivityModelsModule.provideGiftModel. get() resolves
 * the IRepositoryManager from clientProvider, then the static helper calls the module and rejects
 * a null result, so callers either receive a model or see a NullPointerException.
 */
package com.soltefen.easeim.di.provider;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.armscomponent.commonsdk.model.GiftModel;

/**
 * Wraps ActivityModelsModule.provideGiftModel, an instance method, so the module itself is stored
 * alongside the IRepositoryManager provider.
 */
public final class GiftModelFactory implements Factory<GiftModel> {
  private final ActivityModelsModule module;

  /**
   * Looked up on each get() rather than at construction.
   */
  private final Provider<IRepositoryManager> clientProvider;

  public GiftModelFactory(ActivityModelsModule module, Provider<IRepositoryManager> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public GiftModel get() {
    // Nothing is cached here: every call asks for the manager and builds a new GiftModel.
    return provideGiftModel(module, clientProvider.get());
  }

  public static GiftModelFactory create(ActivityModelsModule module,
      Provider<IRepositoryManager> clientProvider) {
    return new GiftModelFactory(module, clientProvider);
  }

  public static GiftModel provideGiftModel(ActivityModelsModule instance, IRepositoryManager appmanager) {
    return Preconditions.checkNotNull(instance.provideGiftModel(appmanager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

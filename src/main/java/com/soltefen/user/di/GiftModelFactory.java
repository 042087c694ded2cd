package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.armscomponent.commonsdk.model.GiftModel;

/**
 * Each get() resolves IRepositoryManager from contextProvider and builds a new GiftModel. No instance is kept here,
 * so scoping must come from a wrapper.
 */
public final class GiftModelFactory implements Factory<GiftModel> {
  private final ModelModule module;

  private final Provider<IRepositoryManager> contextProvider;

  public GiftModelFactory(ModelModule module, Provider<IRepositoryManager> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GiftModel get() {
    return provideGiftModel(module, contextProvider.get());
  }

  public static GiftModelFactory create(ModelModule module, Provider<IRepositoryManager> contextProvider) {
    return new GiftModelFactory(module, contextProvider);
  }

  /**
   * Null results throw NullPointerException.
   */
  public static GiftModel provideGiftModel(ModelModule instance, IRepositoryManager context) {
    return Preconditions.checkNotNull(
        instance.provideGiftModel(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

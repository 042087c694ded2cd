package com.soltefen.easeim.di.provider;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.mvp.model.InviteMessageModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps the module instance because provideInviteMessageModel is an instance method, plus a
 * provider for its single IRepositoryManager argument.
 */
public final class InviteMessageModelFactory implements Factory<InviteMessageModel> {
  private final InviteMessageModule module;

  private final Provider<IRepositoryManager> clientProvider;

  public InviteMessageModelFactory(InviteMessageModule module, Provider<IRepositoryManager> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public InviteMessageModel get() {
    // IRepositoryManager is resolved on each call and a new InviteMessageModel is built each time; nothing is
    // cached here.
    return provideInviteMessageModel(module, clientProvider.get());
  }

  public static InviteMessageModelFactory create(InviteMessageModule module,
      Provider<IRepositoryManager> clientProvider) {
    return new InviteMessageModelFactory(module, clientProvider);
  }

  public static InviteMessageModel provideInviteMessageModel(InviteMessageModule instance,
      IRepositoryManager appmanager) {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideInviteMessageModel(appmanager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

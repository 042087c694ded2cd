/*
 * Produces ConversationModel for injection from the instance method
 * GroupListModule.provideConversationModel, with the IRepositoryManager argument supplied by a
 * provider. get() resolves the manager, then the static helper invokes the module and rejects a
 * null result.
 */
package com.soltefen.easeim.di.provider;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.mvp.model.ConversationModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConversationModelFactory implements Factory<ConversationModel> {
  /**
   * Kept because provideConversationModel must be called on a module instance.
   */
  private final GroupListModule module;

  private final Provider<IRepositoryManager> clientProvider;

  public ConversationModelFactory(GroupListModule module, Provider<IRepositoryManager> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public ConversationModel get() {
    // A fresh IRepositoryManager is requested on every get(). This class keeps no result, so any reuse comes from
    // the component's scoping.
    return provideConversationModel(module, clientProvider.get());
  }

  public static ConversationModelFactory create(GroupListModule module,
      Provider<IRepositoryManager> clientProvider) {
    return new ConversationModelFactory(module, clientProvider);
  }

  public static ConversationModel provideConversationModel(GroupListModule instance,
      IRepositoryManager appmanager) {
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideConversationModel(appmanager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

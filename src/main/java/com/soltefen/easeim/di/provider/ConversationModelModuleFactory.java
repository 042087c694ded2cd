/*
 * Produces ConversationModel from ConversationModule, a different module from the one behind
 * ConversationModelFactory, so the two factories share a return type but call separate provider
 * methods. The IRepositoryManager comes from clientProvider and the module call is checked for
 * null.
 */
package com.soltefen.easeim.di.provider;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.mvp.model.ConversationModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConversationModelModuleFactory implements Factory<ConversationModel> {
  /**
   * Stored since ConversationModule.provideConversationModel is an instance method.
   */
  private final ConversationModule module;

  /**
   * Queried on each get(), not at construction.
   */
  private final Provider<IRepositoryManager> clientProvider;

  public ConversationModelModuleFactory(ConversationModule module,
      Provider<IRepositoryManager> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public ConversationModel get() {
    // IRepositoryManager is fetched per call and a new ConversationModel is built each time; sharing comes from the
    // fragment scope.
    return provideConversationModel(module, clientProvider.get());
  }

  public static ConversationModelModuleFactory create(ConversationModule module,
      Provider<IRepositoryManager> clientProvider) {
    return new ConversationModelModuleFactory(module, clientProvider);
  }

  public static ConversationModel provideConversationModel(ConversationModule instance,
      IRepositoryManager appmanager) {
    // Throws NullPointerException with this message on a null result.
    return Preconditions.checkNotNull(instance.provideConversationModel(appmanager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

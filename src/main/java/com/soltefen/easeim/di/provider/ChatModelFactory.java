/*
 * Supplies ChatModel instances for injection by calling ActivityModelsModule.provideChatModel with
 * an IRepositoryManager taken from a provider. get() fetches the manager and routes it through the
 * static provideChatModel helper, which rejects a null result.
 */
package com.soltefen.easeim.di.provider;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.mvp.model.ChatModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModelFactory implements Factory<ChatModel> {
  /**
   * Held because provideChatModel is an instance method of the module, not a static one.
   */
  private final ActivityModelsModule module;

  private final Provider<IRepositoryManager> clientProvider;

  public ChatModelFactory(ActivityModelsModule module, Provider<IRepositoryManager> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public ChatModel get() {
    // Each get() constructs a new ChatModel from a freshly requested IRepositoryManager.
    return provideChatModel(module, clientProvider.get());
  }

  public static ChatModelFactory create(ActivityModelsModule module,
      Provider<IRepositoryManager> clientProvider) {
    return new ChatModelFactory(module, clientProvider);
  }

  public static ChatModel provideChatModel(ActivityModelsModule instance, IRepositoryManager appmanager) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.provideChatModel(appmanager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

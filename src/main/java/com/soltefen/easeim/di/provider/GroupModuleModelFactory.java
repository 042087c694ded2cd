/*
 * Supplies GroupModel by calling GroupModule.provideGroupModel, whereas GroupModelFactory calls
 * GroupListModule; both draw IRepositoryManager from a provider at each get().
 */
package com.soltefen.easeim.di.provider;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.mvp.model.GroupModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupModuleModelFactory implements Factory<GroupModel> {
  /**
   * Stored since GroupModule.provideGroupModel is an instance method.
   */
  private final GroupModule module;

  private final Provider<IRepositoryManager> clientProvider;

  public GroupModuleModelFactory(GroupModule module, Provider<IRepositoryManager> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public GroupModel get() {
    // Builds a new GroupModel per call; this class keeps no result.
    return provideGroupModel(module, clientProvider.get());
  }

  public static GroupModuleModelFactory create(GroupModule module,
      Provider<IRepositoryManager> clientProvider) {
    return new GroupModuleModelFactory(module, clientProvider);
  }

  public static GroupModel provideGroupModel(GroupModule instance, IRepositoryManager appmanager) {
    // A null model from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGroupModel(appmanager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

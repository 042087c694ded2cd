/*
 * Supplies GroupModel for injection from GroupListModule.provideGroupModel, taking the
 * IRepositoryManager argument from a provider at each get().
 */
package com.soltefen.easeim.di.provider;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.mvp.model.GroupModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupModelFactory implements Factory<GroupModel> {
  /**
   * Needed because provideGroupModel is invoked on a module instance.
   */
  private final GroupListModule module;

  private final Provider<IRepositoryManager> clientProvider;

  public GroupModelFactory(GroupListModule module, Provider<IRepositoryManager> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public GroupModel get() {
    // No result is stored, so each call yields whatever the module produces anew.
    return provideGroupModel(module, clientProvider.get());
  }

  public static GroupModelFactory create(GroupListModule module, Provider<IRepositoryManager> clientProvider) {
    return new GroupModelFactory(module, clientProvider);
  }

  public static GroupModel provideGroupModel(GroupListModule instance, IRepositoryManager appmanager) {
    // Raises NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideGroupModel(appmanager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

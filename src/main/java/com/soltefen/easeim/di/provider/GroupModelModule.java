/*
 * Dagger factory for GroupModel from GroupInfoModule. get passes a fresh IRepositoryManager to the
 * private provide, which calls the module's provideGroupModel and throws on null. The static
 * provideGroupModel here creates the factory, not a model.
 */
package com.soltefen.easeim.di.provider;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.mvp.model.GroupModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupModelModule implements Factory<GroupModel> {
  private final GroupInfoModule module;

  private final Provider<IRepositoryManager> clientProvider;

  public GroupModelModule(GroupInfoModule module, Provider<IRepositoryManager> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public GroupModel get() {
    return provide(module, clientProvider.get());
  }

  public static GroupModelModule provideGroupModel(GroupInfoModule module,
      Provider<IRepositoryManager> clientProvider) {
    return new GroupModelModule(module, clientProvider);
  }

  private static GroupModel provide(GroupInfoModule instance, IRepositoryManager appmanager) {
    return Preconditions.checkNotNull(instance.provideGroupModel(appmanager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

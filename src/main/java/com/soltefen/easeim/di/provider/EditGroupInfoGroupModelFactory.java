/*
 * Dagger factory that produces a GroupModel through EditGroupInfoModule. Each get asks the
 * provider for an IRepositoryManager and calls the module's provideGroupModel with it.
 * checkNotNull throws rather than return null, because that method is not marked @Nullable.
 */
package com.soltefen.easeim.di.provider;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.mvp.model.GroupModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditGroupInfoGroupModelFactory implements Factory<GroupModel> {
  private final EditGroupInfoModule module;

  private final Provider<IRepositoryManager> clientProvider;

  public EditGroupInfoGroupModelFactory(EditGroupInfoModule module, Provider<IRepositoryManager> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public GroupModel get() {
    return provideGroupModel(module, clientProvider.get());
  }

  /**
   * Just wraps the module and provider; models are built lazily by get.
   */
  public static EditGroupInfoGroupModelFactory create(EditGroupInfoModule module,
      Provider<IRepositoryManager> clientProvider) {
    return new EditGroupInfoGroupModelFactory(module, clientProvider);
  }

  public static GroupModel provideGroupModel(EditGroupInfoModule instance, IRepositoryManager appmanager) {
    return Preconditions.checkNotNull(instance.provideGroupModel(appmanager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

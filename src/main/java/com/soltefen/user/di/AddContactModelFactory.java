/*
 * Bridges AddContactModule's provider method to Dagger's Factory interface, so a component can
 * obtain an AddContactModel through a Provider that supplies the repository manager on demand.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.AddContactModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls AddContactModule on every get() with the current IRepositoryManager from appManagerProvider. It keeps no
 * instance, so each call builds a separate AddContactModel.
 */
public final class AddContactModelFactory implements Factory<AddContactModel> {
  private final AddContactModule module;

  /**
   * Read on each get(), so the IRepositoryManager is resolved at call time rather than when the
   * factory is built.
   */
  private final Provider<IRepositoryManager> appManagerProvider;

  public AddContactModelFactory(AddContactModule module,
      Provider<IRepositoryManager> appManagerProvider) {
    this.module = module;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public AddContactModel get() {
    return proxyProvideAddContactModel(module, appManagerProvider.get());
  }

  public static AddContactModelFactory create(AddContactModule module,
      Provider<IRepositoryManager> appManagerProvider) {
    return new AddContactModelFactory(module, appManagerProvider);
  }

  public static AddContactModel proxyProvideAddContactModel(AddContactModule instance,
      IRepositoryManager appManager) {
    return Preconditions.checkNotNull(instance.provideAddContactModel(appManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

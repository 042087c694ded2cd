/*
 * Wraps OtherModule.provideOtherModel in Dagger's Factory interface, combining a module instance
 * with a Provider of IRepositoryManager that is read when get() builds an OtherModel.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.OtherModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls OtherModule on every get() with the current IRepositoryManager from appManagerProvider. It keeps no
 * instance, so each call builds a separate OtherModel.
 */
public final class OtherModuleOtherModelFactory implements Factory<OtherModel> {
  private final OtherModule module;

  /**
   * Held as a Provider so the repository manager is looked up per get() rather than fixed at
   * construction.
   */
  private final Provider<IRepositoryManager> appManagerProvider;

  public OtherModuleOtherModelFactory(OtherModule module,
      Provider<IRepositoryManager> appManagerProvider) {
    this.module = module;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public OtherModel get() {
    return proxyProvideOtherModel(module, appManagerProvider.get());
  }

  public static OtherModuleOtherModelFactory create(OtherModule module,
      Provider<IRepositoryManager> appManagerProvider) {
    return new OtherModuleOtherModelFactory(module, appManagerProvider);
  }

  /**
   * Lets an OtherModel be built from explicit arguments; a null return is rejected with
   * NullPointerException.
   */
  public static OtherModel proxyProvideOtherModel(OtherModule instance,
      IRepositoryManager appManager) {
    return Preconditions.checkNotNull(instance.provideOtherModel(appManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

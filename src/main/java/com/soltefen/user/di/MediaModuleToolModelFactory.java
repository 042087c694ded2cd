/*
 * Connects MediaModule.provideToolModel to Dagger's Factory interface, pairing a module instance
 * with a Provider of IRepositoryManager so the ToolModel is built only when get() runs.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls MediaModule on every get() with the current IRepositoryManager from appManagerProvider. It keeps no
 * instance, so each call builds a separate ToolModel.
 */
public final class MediaModuleToolModelFactory implements Factory<ToolModel> {
  private final MediaModule module;

  /**
   * Queried on each get() rather than in the constructor, so the repository manager need not exist
   * when the factory is created.
   */
  private final Provider<IRepositoryManager> appManagerProvider;

  public MediaModuleToolModelFactory(MediaModule module,
      Provider<IRepositoryManager> appManagerProvider) {
    this.module = module;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public ToolModel get() {
    return proxyProvideToolModel(module, appManagerProvider.get());
  }

  public static MediaModuleToolModelFactory create(MediaModule module,
      Provider<IRepositoryManager> appManagerProvider) {
    return new MediaModuleToolModelFactory(module, appManagerProvider);
  }

  /**
   * A null ToolModel from the module triggers a NullPointerException with the message below.
   */
  public static ToolModel proxyProvideToolModel(MediaModule instance,
      IRepositoryManager appManager) {
    return Preconditions.checkNotNull(instance.provideToolModel(appManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls MediaModule on every get() with the current IRepositoryManager from appManagerProvider. It keeps no
 * instance, so each call yields a new CommonModel unless the component scopes it.
 */
public final class MediaModuleCommonModelFactory implements Factory<CommonModel> {
  private final MediaModule module;

  private final Provider<IRepositoryManager> appManagerProvider;

  public MediaModuleCommonModelFactory(MediaModule module,
      Provider<IRepositoryManager> appManagerProvider) {
    this.module = module;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public CommonModel get() {
    return proxyProvideCommonModel(module, appManagerProvider.get());
  }

  public static MediaModuleCommonModelFactory create(MediaModule module,
      Provider<IRepositoryManager> appManagerProvider) {
    return new MediaModuleCommonModelFactory(module, appManagerProvider);
  }

  public static CommonModel proxyProvideCommonModel(MediaModule instance,
      IRepositoryManager appManager) {
    // A null CommonModel fails fast with NullPointerException.
    return Preconditions.checkNotNull(instance.provideCommonModel(appManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a ToolModel by giving the held AddMediaModule a repository manager drawn from the
 * injected provider. The module's method is an instance method, so the module must be passed in
 * when the factory is built. Each get() reaches the provider again, and a null from the module
 * ends in a NullPointerException.
 */
package com.soltefen.news.di;

import me.jessyan.armscomponent.commonsdk.model.ToolModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.jess.arms.integration.IRepositoryManager;

public final class AddMediaToolModelFactory implements Factory<ToolModel> {
  /**
   * Object on which provideToolModel is invoked; not checked for null when stored.
   */
  private final AddMediaModule module;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AddMediaToolModelFactory(AddMediaModule module,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ToolModel get() {
    // No caching happens here: two calls yield two ToolModel objects, each around the manager the
    // provider returns at that time.
    return proxyProvideToolModel(module, repositoryManagerProvider.get());
  }

  public static AddMediaToolModelFactory create(AddMediaModule module,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AddMediaToolModelFactory(module, repositoryManagerProvider);
  }

  public static ToolModel proxyProvideToolModel(AddMediaModule instance,
      IRepositoryManager repositoryManager) {
    // Lets a caller holding both arguments build the model directly, with the same null rejection
    // as get().
    return Preconditions.checkNotNull(instance.provideToolModel(repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

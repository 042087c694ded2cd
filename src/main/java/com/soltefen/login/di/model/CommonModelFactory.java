/*
 * Builds a CommonModel whenever the injection graph asks for one. get() reads the current
 * IRepositoryManager from the stored provider and passes it, with the stored LoginModelModule, to
 * proxyProvideCommonModel. That method calls the module's provideCommonModel and rejects a null
 * result. create() is the static way to wire the two dependencies in.
 */
package com.soltefen.login.di.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;

public final class CommonModelFactory implements Factory<CommonModel> {
  private final LoginModelModule module;

  private final Provider<IRepositoryManager> appComponentProvider;


  public CommonModelFactory(LoginModelModule module, Provider<IRepositoryManager> appComponentProvider) {
    this.module = module;
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public CommonModel get() {
      // The repository manager is fetched again on every call and nothing is cached here, so any
      // sharing of the result depends on how this factory is wrapped.
      return proxyProvideCommonModel(module, appComponentProvider.get());
  }

  public static CommonModelFactory create(LoginModelModule module, Provider<IRepositoryManager> appComponentProvider) {
      return new CommonModelFactory(module, appComponentProvider);
  }
    
  public static CommonModel proxyProvideCommonModel(LoginModelModule instance, IRepositoryManager repositoryManager) {
    // Dagger's Preconditions throws a NullPointerException with this message if the module method
    // returns null.
    return Preconditions.checkNotNull(
        instance.provideCommonModel(repositoryManager), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

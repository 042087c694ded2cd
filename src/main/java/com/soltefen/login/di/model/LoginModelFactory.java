/*
 * Hands out LoginModel instances for the injection graph. get() reads the IRepositoryManager from
 * the stored provider and calls proxyProvideLoginModel with it and the stored LoginModelModule.
 * That method defers to provideLoginModel and rejects a null result. create() is the static way to
 * build the factory.
 */
package com.soltefen.login.di.model;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.login.mvp.model.LoginModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModelFactory implements Factory<LoginModel> {
  private final LoginModelModule module;

  private final Provider<IRepositoryManager> appComponentProvider;


  public LoginModelFactory(LoginModelModule module, Provider<IRepositoryManager> appComponentProvider) {
    this.module = module;
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public LoginModel get() {
      // This call resolves the provider each time and keeps no instance, so reuse of one
      // LoginModel has to come from an outer scoping wrapper.
      return proxyProvideLoginModel(module, appComponentProvider.get());
  }

  public static LoginModelFactory create(LoginModelModule module, Provider<IRepositoryManager> appComponentProvider) {
      return new LoginModelFactory(module, appComponentProvider);
  }
    
  public static LoginModel proxyProvideLoginModel(LoginModelModule instance, IRepositoryManager repositoryManager) {
    // If provideLoginModel returns null, this throws a NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(
        instance.provideLoginModel(repositoryManager), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

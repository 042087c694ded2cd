/*
 * Supplies LoginModel instances through a LoginModelModuleAlt. get() obtains the
 * IRepositoryManager from the provider and passes it with the module to proxyProvideLoginModel.
 * That method calls provideLoginModel and refuses a null result. create() wires the module and
 * provider into a new factory.
 */
package com.soltefen.login.di.model;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.login.mvp.model.LoginModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModelFactoryAlt implements Factory<LoginModel> {
  private final LoginModelModuleAlt module;

  private final Provider<IRepositoryManager> appComponentProvider;


  public LoginModelFactoryAlt(LoginModelModuleAlt module, Provider<IRepositoryManager> appComponentProvider) {
    this.module = module;
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public LoginModel get() {
      // Every call asks the provider anew and stores nothing, so one shared LoginModel per screen
      // depends on the scoping applied around this factory.
      return proxyProvideLoginModel(module, appComponentProvider.get());
  }

  public static LoginModelFactoryAlt create(LoginModelModuleAlt module, Provider<IRepositoryManager> appComponentProvider) {
      return new LoginModelFactoryAlt(module, appComponentProvider);
  }
    
  public static LoginModel proxyProvideLoginModel(LoginModelModuleAlt instance, IRepositoryManager repositoryManager) {
    // A null result from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideLoginModel(repositoryManager), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

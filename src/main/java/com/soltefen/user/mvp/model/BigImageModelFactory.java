/*
 * Dagger factory that builds a new BigImageModel on every get call. The constructor receives the
 * repository manager from its provider, and then the members injector writes Gson and Application
 * into the model's package-private fields. Because those fields are filled only after
 * construction, the model's constructor cannot use them.
 */
package com.soltefen.user.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BigImageModelFactory implements Factory<BigImageModel> {
  private final Provider<IRepositoryManager> integrationProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public BigImageModelFactory(Provider<IRepositoryManager> integrationProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.integrationProvider = integrationProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BigImageModel get() {
    return createModel();
  }

  public static BigImageModelFactory create(Provider<IRepositoryManager> integrationProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new BigImageModelFactory(integrationProvider, gsonProvider, applicationProvider);
  }

  /**
   * Each of the three providers is asked once per call, so a scoped binding can return a shared
   * object while an unscoped one yields a fresh one; the instance comes back fully injected.
   */
  public BigImageModel createModel() {
    BigImageModel instance = new BigImageModel(integrationProvider.get());
    BigImageModelMembersInjector.injectGson(instance, gsonProvider.get());
    BigImageModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }
}

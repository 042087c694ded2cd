/*
 * Dagger factory that builds a new PersonalInfoModel on every get call. The model is constructed
 * with the repository manager from its provider, and then Gson and Application are written into
 * its package-private fields through the members injector. That order means the fields are still
 * null while the constructor runs.
 */
package com.soltefen.user.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalInfoModelFactory implements Factory<PersonalInfoModel> {
  private final Provider<IRepositoryManager> integrationProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public PersonalInfoModelFactory(Provider<IRepositoryManager> integrationProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.integrationProvider = integrationProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PersonalInfoModel get() {
    return createModel();
  }

  public static PersonalInfoModelFactory create(Provider<IRepositoryManager> integrationProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new PersonalInfoModelFactory(integrationProvider, gsonProvider, applicationProvider);
  }

  /**
   * Each provider is queried once per call, so whether Gson or Application is shared depends on
   * how its binding is scoped.
   */
  public PersonalInfoModel createModel() {
    PersonalInfoModel instance = new PersonalInfoModel(integrationProvider.get());
    PersonalInfoModelMembersInjector.injectGson(instance, gsonProvider.get());
    PersonalInfoModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }
}

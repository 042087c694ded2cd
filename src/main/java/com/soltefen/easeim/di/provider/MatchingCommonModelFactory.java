/*
 * Supplies CommonModel through MatchingModule.provideCommonModel, with IRepositoryManager taken
 * from clientProvider at each get(); CommonModelFactory produces the same type from
 * ActivityModelsModule.
 */
package com.soltefen.easeim.di.provider;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;

public final class MatchingCommonModelFactory implements Factory<CommonModel> {
  /**
   * Held since provideCommonModel is an instance method of MatchingModule.
   */
  private final MatchingModule module;

  private final Provider<IRepositoryManager> clientProvider;

  public MatchingCommonModelFactory(MatchingModule module, Provider<IRepositoryManager> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public CommonModel get() {
    // Nothing is cached, so each call builds a new CommonModel.
    return provideCommonModel(module, clientProvider.get());
  }

  public static MatchingCommonModelFactory create(MatchingModule module,
      Provider<IRepositoryManager> clientProvider) {
    return new MatchingCommonModelFactory(module, clientProvider);
  }

  public static CommonModel provideCommonModel(MatchingModule instance, IRepositoryManager appmanager) {
    // Throws NullPointerException with this message on a null result.
    return Preconditions.checkNotNull(instance.provideCommonModel(appmanager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

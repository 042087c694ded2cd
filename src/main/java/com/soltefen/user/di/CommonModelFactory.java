package com.soltefen.user.di;

import com.jess.arms.integration.h;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;

/**
 * No caching here: each get() asks appManagerProvider again and yields a new CommonModel.
 * One-per-scope behaviour depends on a DoubleCheck wrapper.
 */
public final class CommonModelFactory implements Factory<CommonModel> {
  private final CommonHomeModule module;

  private final Provider<h> appManagerProvider;

  public CommonModelFactory(CommonHomeModule module, Provider<h> appManagerProvider) {
    this.module = module;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public CommonModel get() {
    return provideCommonModel(module, appManagerProvider.get());
  }

  public static CommonModelFactory create(CommonHomeModule module,
      Provider<h> appManagerProvider) {
    return new CommonModelFactory(module, appManagerProvider);
  }

  public static CommonModel provideCommonModel(CommonHomeModule instance, h appManager) {
    // A null from the module surfaces as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCommonModel(appManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

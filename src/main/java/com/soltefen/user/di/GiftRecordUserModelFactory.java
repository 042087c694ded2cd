package com.soltefen.user.di;

import com.jess.arms.integration.h;
import com.soltefen.user.mvp.model.UserModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Needs the GiftRecordModule instance because provideUserModel there is not static. Each get()
 * builds a new UserModel from the current appManagerProvider.get().
 */
public final class GiftRecordUserModelFactory implements Factory<UserModel> {
  private final GiftRecordModule module;

  private final Provider<h> appManagerProvider;

  public GiftRecordUserModelFactory(GiftRecordModule module,
      Provider<h> appManagerProvider) {
    this.module = module;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public UserModel get() {
    return provideUserModel(module, appManagerProvider.get());
  }

  public static GiftRecordUserModelFactory create(GiftRecordModule module,
      Provider<h> appManagerProvider) {
    return new GiftRecordUserModelFactory(module, appManagerProvider);
  }

  public static UserModel provideUserModel(GiftRecordModule instance, h appManager) {
    // Rejects a null return from the module with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideUserModel(appManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies ToolModel for the settings bindings. get() asks contextProvider for an
 * IRepositoryManager on every call and passes it, with the stored SettingsModelModule, to the
 * static provideToolModel. That method calls the module method, which constructs a new ToolModel
 * each time, and throws NullPointerException if the result is null. No instance is kept here.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.armscomponent.commonsdk.model.ToolModel;

public final class ToolModelFactory implements Factory<ToolModel> {
  private final SettingsModelModule module;

  private final Provider<IRepositoryManager> contextProvider;

  public ToolModelFactory(SettingsModelModule module, Provider<IRepositoryManager> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ToolModel get() {
    return provideToolModel(module, contextProvider.get());
  }

  public static ToolModelFactory create(SettingsModelModule module, Provider<IRepositoryManager> contextProvider) {
    return new ToolModelFactory(module, contextProvider);
  }

  public static ToolModel provideToolModel(SettingsModelModule instance, IRepositoryManager appManager) {
    return Preconditions.checkNotNull(
        instance.provideToolModel(appManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

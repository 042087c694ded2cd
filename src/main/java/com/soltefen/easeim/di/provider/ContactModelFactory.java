/*
 * Supplies ContactModel for injection by invoking ContactModule.provideContactModel with an
 * IRepositoryManager drawn from clientProvider. create() and the constructor only store both
 * arguments; the work happens in get(), which delegates to the static provideContactModel helper.
 */
package com.soltefen.easeim.di.provider;

import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.mvp.model.ContactModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps the ContactModule instance since provideContactModel is an instance method, with a
 * provider for its IRepositoryManager argument.
 */
public final class ContactModelFactory implements Factory<ContactModel> {
  private final ContactModule module;

  private final Provider<IRepositoryManager> clientProvider;

  public ContactModelFactory(ContactModule module, Provider<IRepositoryManager> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public ContactModel get() {
    // Resolves the manager at call time, so each get() builds a fresh ContactModel and keeps
    // nothing.
    return provideContactModel(module, clientProvider.get());
  }

  public static ContactModelFactory create(ContactModule module,
      Provider<IRepositoryManager> clientProvider) {
    return new ContactModelFactory(module, clientProvider);
  }

  public static ContactModel provideContactModel(ContactModule instance, IRepositoryManager appmanager) {
    // Fails with NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideContactModel(appmanager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

package com.soltefen.easeim.di.provider;

import com.jess.arms.integration.h;
import com.soltefen.easeim.mvp.model.ContactModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps the ContactModule instance since provideContactModel is an instance method, with a
 * provider for its h argument.
 */
public final class ContactModelFactory implements Factory<ContactModel> {
  private final ContactModule module;

  private final Provider<h> clientProvider;

  public ContactModelFactory(ContactModule module, Provider<h> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public ContactModel get() {
    // A new ContactModel per call; this class caches nothing.
    return provideContactModel(module, clientProvider.get());
  }

  public static ContactModelFactory create(ContactModule module,
      Provider<h> clientProvider) {
    return new ContactModelFactory(module, clientProvider);
  }

  public static ContactModel provideContactModel(ContactModule instance, h appmanager) {
    return Preconditions.checkNotNull(instance.provideContactModel(appmanager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

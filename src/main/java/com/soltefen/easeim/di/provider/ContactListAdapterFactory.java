/*
 * Builds ContactListAdapter for injection by passing the list obtained from listProvider to the
 * static ContactModule.provideContactListAdapter. No module field is kept because that provider
 * method is static.
 */
package com.soltefen.easeim.di.provider;

import com.soltefen.easeim.mvp.ui.adapter.ContactListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

public final class ContactListAdapterFactory implements Factory<ContactListAdapter> {
  /**
   * Supplies the UserInfo list the adapter is constructed around, fetched on each get().
   */
  private final Provider<List<UserInfo>> listProvider;

  public ContactListAdapterFactory(Provider<List<UserInfo>> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public ContactListAdapter get() {
    return provideContactListAdapter(listProvider.get());
  }

  public static ContactListAdapterFactory create(Provider<List<UserInfo>> listProvider) {
    return new ContactListAdapterFactory(listProvider);
  }

  public static ContactListAdapter provideContactListAdapter(List<UserInfo> list) {
    // A null adapter from the module method raises NullPointerException with this message.
    return Preconditions.checkNotNull(ContactModule.provideContactListAdapter(list), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory for JoinedUsersAdapter. get() draws a UserInfo list from the provider and passes
 * it to the static ActiveModule.provideJoinedUsersAdapter, which builds the adapter with the
 * item_joined_user layout.
 */
package com.soltefen.active.di;

import com.soltefen.active.mvp.ui.adapter.JoinedUsersAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

public final class JoinedUsersAdapterFactory2 implements Factory<JoinedUsersAdapter> {
  private final javax.inject.Provider<List<UserInfo>> provider;

  public JoinedUsersAdapterFactory2(javax.inject.Provider<List<UserInfo>> provider) {
    this.provider = provider;
  }

  @Override
  public JoinedUsersAdapter get() {
    return provideJoinedUsersAdapter(provider.get());
  }

  public static JoinedUsersAdapterFactory2 create(javax.inject.Provider<List<UserInfo>> provider) {
    return new JoinedUsersAdapterFactory2(provider);
  }

  public static JoinedUsersAdapter provideJoinedUsersAdapter(List<UserInfo> list) {
    // A null adapter from the module becomes a NullPointerException with this message rather than
    // being returned.
    return Preconditions.checkNotNull(ActiveModule.provideJoinedUsersAdapter(list), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Creates JoinedUsersAdapter objects by reading a UserInfo list from its provider and passing it
 * to the static JoinActiveModule.provideJoinedUsersAdapter, so no module instance is held. Each
 * get() builds another adapter; a caching wrapper is what makes the scoped binding return one
 * adapter per component.
 */
package com.soltefen.active.di;

import com.soltefen.active.mvp.ui.adapter.JoinedUsersAdapter;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JoinedUsersAdapterFactory implements Factory<JoinedUsersAdapter> {
  private final Provider<List<UserInfo>> usersProvider;

  public JoinedUsersAdapterFactory(Provider<List<UserInfo>> usersProvider) {
    this.usersProvider = usersProvider;
  }

  @Override
  public JoinedUsersAdapter get() {
    return proxyProvideJoinedUsersAdapter(usersProvider.get());
  }

  public static JoinedUsersAdapterFactory create(Provider<List<UserInfo>> usersProvider) {
    return new JoinedUsersAdapterFactory(usersProvider);
  }

  public static JoinedUsersAdapter proxyProvideJoinedUsersAdapter(List<UserInfo> users) {
    return Preconditions.checkNotNull(JoinActiveModule.provideJoinedUsersAdapter(users), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory for the member avatar adapter. get pulls the list from its provider and passes it
 * to GroupInfoModule.provideUserAvatarListAdapter, throwing if that returns null. The static
 * provideUserAvatarListAdapter here does not build an adapter; it only wraps the provider in a new
 * factory.
 */
package com.soltefen.easeim.di.provider;

import com.soltefen.easeim.mvp.ui.adapter.UserAvatarListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

/**
 * Binds the member avatar adapter of GroupInfoModule over the avatar list.
 */
public final class GroupInfoAdapterModule implements Factory<UserAvatarListAdapter> {
  private final Provider<List<UserInfo>> listProvider;

  public GroupInfoAdapterModule(Provider<List<UserInfo>> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public UserAvatarListAdapter get() {
    return Preconditions.checkNotNull(GroupInfoModule.provideUserAvatarListAdapter(listProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GroupInfoAdapterModule provideUserAvatarListAdapter(Provider<List<UserInfo>> listProvider) {
    return new GroupInfoAdapterModule(listProvider);
  }
}

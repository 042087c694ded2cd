/*
 * Supplies GroupUserListAdapter by handing the GroupMember list from listProvider to the static
 * GroupModule.provideGroupUserListAdapter. Only the list provider is stored since the module
 * method is static.
 */
package com.soltefen.easeim.di.provider;

import com.soltefen.easeim.mvp.model.entity.GroupMember;
import com.soltefen.easeim.mvp.ui.adapter.GroupUserListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class GroupUserListAdapterFactory implements Factory<GroupUserListAdapter> {
  /**
   * Source of the list the adapter wraps, fetched on each get().
   */
  private final Provider<List<GroupMember>> listProvider;

  public GroupUserListAdapterFactory(Provider<List<GroupMember>> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public GroupUserListAdapter get() {
    return provideGroupUserListAdapter(listProvider.get());
  }

  public static GroupUserListAdapterFactory create(Provider<List<GroupMember>> listProvider) {
    return new GroupUserListAdapterFactory(listProvider);
  }

  public static GroupUserListAdapter provideGroupUserListAdapter(List<GroupMember> list) {
    // Throws NullPointerException with this message on a null adapter.
    return Preconditions.checkNotNull(GroupModule.provideGroupUserListAdapter(list), "Cannot return null from a non-@Nullable @Provides method");
  }
}

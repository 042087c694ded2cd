/*
 * Turns a provider of the gift-record list into a provider of GiftRecordListAdapter, calling the
 * static module method with whatever list listProvider yields.
 */
package com.soltefen.user.di;

import com.soltefen.user.mvp.ui.adapter.GiftRecordListAdapter;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.jessyan.armscomponent.commonsdk.entity.GiftRecord;

/**
 * Uncached: each get() builds a new adapter and also asks listProvider again. Whether adapters
 * share one list therefore depends on listProvider being cached.
 */
public final class GiftRecordListAdapterFactory implements Factory<GiftRecordListAdapter> {
  private final Provider<List<GiftRecord>> listProvider;

  public GiftRecordListAdapterFactory(Provider<List<GiftRecord>> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public GiftRecordListAdapter get() {
    return provideGiftRecordListAdapter(listProvider.get());
  }

  public static GiftRecordListAdapterFactory create(Provider<List<GiftRecord>> listProvider) {
    return new GiftRecordListAdapterFactory(listProvider);
  }

  /**
   * A null adapter from the module becomes a NullPointerException with the quoted message.
   */
  public static GiftRecordListAdapter provideGiftRecordListAdapter(List<GiftRecord> list) {
    return Preconditions.checkNotNull(GiftRecordModule.provideGiftRecordListAdapter(list), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Exposes GiftRecordModule.provideGiftRecords as a stateless singleton Provider; every get()
 * yields a fresh empty list.
 */
package com.soltefen.user.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import me.jessyan.armscomponent.commonsdk.entity.GiftRecord;

public final class GiftRecordsFactory implements Factory<List<GiftRecord>> {
  /**
   * One shared instance suffices because the factory has no fields; create() always returns it.
   */
  private static final GiftRecordsFactory INSTANCE = new GiftRecordsFactory();

  @Override
  public List<GiftRecord> get() {
    return provideGiftRecords();
  }

  public static GiftRecordsFactory create() {
    return INSTANCE;
  }

  public static List<GiftRecord> provideGiftRecords() {
    return Preconditions.checkNotNull(GiftRecordModule.provideGiftRecords(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

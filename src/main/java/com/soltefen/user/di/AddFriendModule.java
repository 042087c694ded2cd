/*
 * Dagger module with no bindings; the factory in AddFriendModelModule accepts this type as a
 * parameter.
 */
package com.soltefen.user.di;

import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.internal.Factory;
import javax.inject.Provider;

@Module
public class AddFriendModule {
}

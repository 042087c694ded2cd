/*
 * A Dagger module with no bindings; installing it contributes nothing.
 */
package com.soltefen.active.di;

import dagger.Module;

@Module
public class EmptyModule {
}

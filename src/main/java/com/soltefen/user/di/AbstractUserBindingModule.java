/*
 * Empty abstract Dagger module; including it in a component adds no bindings.
 */
package com.soltefen.user.di;

import dagger.Module;

@Module
public abstract class AbstractUserBindingModule {
}

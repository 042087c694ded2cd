/*
 * Empty Dagger module: it declares no bindings, so including it adds nothing.
 */
package com.soltefen.user.di;

import dagger.Module;

@Module
public abstract class BigImageModule {

}

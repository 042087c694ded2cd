/*
 * Declares a Dagger module with no provider methods, so including it adds no bindings.
 */
package com.soltefen.easeim.di.provider;

import dagger.Module;

@Module
public class EmptyProviderModule {

}

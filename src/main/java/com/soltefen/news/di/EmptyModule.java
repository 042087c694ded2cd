/*
 * Contributes no bindings, so including it adds nothing to a component's graph.
 */
package com.soltefen.news.di;

import dagger.Module;

@Module
public class EmptyModule {

}

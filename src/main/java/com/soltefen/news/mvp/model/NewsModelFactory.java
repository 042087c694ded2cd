/*
 * Dagger factory that builds a fresh NewsModel on each get(), pulling the IRepositoryManager from
 * its provider at that moment. create() and the public constructor give equivalent factories.
 */
package com.soltefen.news.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsModelFactory implements Factory {
    private final Provider<IRepositoryManager> appManagerProvider;

    @Override
    public Object get() {
        return createNewsModel();
    }

    public NewsModelFactory(Provider<IRepositoryManager> appManagerProvider) {
        this.appManagerProvider = appManagerProvider;
    }

    public NewsModel createNewsModel() {
        return new NewsModel(appManagerProvider.get());
    }

    public static NewsModelFactory create(Provider<IRepositoryManager> appManagerProvider) {
        return new NewsModelFactory(appManagerProvider);
    }
}

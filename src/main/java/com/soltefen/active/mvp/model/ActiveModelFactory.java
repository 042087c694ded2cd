/*
 * Dagger factory for ActiveModel: get() and newInstance() each build a fresh model from the
 * current value of the repository manager provider, and create() only wraps that provider.
 */
package com.soltefen.active.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveModelFactory implements Factory<ActiveModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;


    public ActiveModelFactory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public ActiveModel get() {
        return newInstance();
    }

    public ActiveModel newInstance() {
        return new ActiveModel(repositoryManagerProvider.get());
    }

    public static ActiveModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider) {
        return new ActiveModelFactory(repositoryManagerProvider);
    }
}

package com.soltefen.easeim.di.provider;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.mvp.model.ChatModel;

import dagger.Module;
import dagger.Provides;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.GiftModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;

/**
 * Four activity-scoped models, each built from the same injected IRepositoryManager. Within one activity component,
 * every request for a given model returns one shared instance.
 */
@Module
public class ActivityModelsModule {

    @ActivityScope
    @Provides
    public CommonModel provideCommonModel(IRepositoryManager appManager) {
        return new CommonModel(appManager);
    }

    @ActivityScope
    @Provides
    public ToolModel provideToolModel(IRepositoryManager appManager) {
        return new ToolModel(appManager);
    }

    @ActivityScope
    @Provides
    public ChatModel provideChatModel(IRepositoryManager appManager) {
        return new ChatModel(appManager);
    }

    @ActivityScope
    @Provides
    public GiftModel provideGiftModel(IRepositoryManager appManager) {
        return new GiftModel(appManager);
    }
}

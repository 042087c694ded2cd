package com.soltefen.easeim.di.provider;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.h;
import com.soltefen.easeim.mvp.model.ChatModel;

import dagger.Module;
import dagger.Provides;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.GiftModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;

/**
 * Four activity-scoped models, each built from the same injected h. Within one activity component,
 * every request for a given model returns one shared instance.
 */
@Module
public class ActivityModelsModule {

    @ActivityScope
    @Provides
    public CommonModel provideCommonModel(h appManager) {
        return new CommonModel(appManager);
    }

    @ActivityScope
    @Provides
    public ToolModel provideToolModel(h appManager) {
        return new ToolModel(appManager);
    }

    @ActivityScope
    @Provides
    public ChatModel provideChatModel(h appManager) {
        return new ChatModel(appManager);
    }

    @ActivityScope
    @Provides
    public GiftModel provideGiftModel(h appManager) {
        return new GiftModel(appManager);
    }
}

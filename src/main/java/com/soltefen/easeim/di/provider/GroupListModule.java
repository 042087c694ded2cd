/*
 * Dagger module for the group list. It provides a GroupModel and a ConversationModel over the same
 * repository manager, plus a conversation list and an adapter built on it. Every binding is
 * activity scoped.
 */
package com.soltefen.easeim.di.provider;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.mvp.model.GroupModel;
import com.soltefen.easeim.mvp.model.ConversationModel;
import com.soltefen.easeim.mvp.ui.adapter.ConversationListAdapter;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

import dagger.Module;
import dagger.Provides;

/**
 * Models, conversations and their adapter of the group list.
 */
@Module
public class GroupListModule {

    @ActivityScope
    @Provides
    public GroupModel provideGroupModel(IRepositoryManager appManager) {
        return new GroupModel(appManager);
    }

    @ActivityScope
    @Provides
    public ConversationModel provideConversationModel(IRepositoryManager appManager) {
        return new ConversationModel(appManager);
    }

    @ActivityScope
    @Provides
    static List<EMConversation> provideConversationList() {
        // Starts empty; because it is scoped, the adapter below and any other injection point
        // share this one list.
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    static ConversationListAdapter provideConversationListAdapter(List<EMConversation> list) {
        // Static, so Dagger calls it without a module instance, passing the scoped list.
        return new ConversationListAdapter(list);
    }
}

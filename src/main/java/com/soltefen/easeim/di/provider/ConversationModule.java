/*
 * Declares fragment-scoped bindings for a conversation list: a ConversationModel wrapping
 * IRepositoryManager, an empty EMConversation list, and a ConversationListAdapter built on that
 * list. The scope means each fragment component reuses one of each.
 */
package com.soltefen.easeim.di.provider;

import com.hyphenate.chat.EMConversation;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.mvp.model.ConversationModel;
import com.soltefen.easeim.mvp.ui.adapter.ConversationListAdapter;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public class ConversationModule {

    @FragmentScope
    @Provides
    public ConversationModel provideConversationModel(IRepositoryManager appManager) {
        return new ConversationModel(appManager);
    }

    /**
     * Returned empty; as a scoped binding, the same list object reaches the adapter and any other
     * injection site in the fragment component.
     */
    @FragmentScope
    @Provides
    static List<EMConversation> provideConversationList() {
        return new ArrayList<>();
    }

    @FragmentScope
    @Provides
    static ConversationListAdapter provideConversationListAdapter(List<EMConversation> list) {
        return new ConversationListAdapter(list);
    }
}

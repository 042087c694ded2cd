/*
 * Declares activity-scoped bindings for invite messages: an InviteMessageModel over
 * IRepositoryManager, an empty InviteMessage list, and an InviteMessageListAdapter built on that
 * list.
 */
package com.soltefen.easeim.di.provider;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.mvp.model.InviteMessageModel;
import com.soltefen.easeim.mvp.model.entity.InviteMessage;
import com.soltefen.easeim.mvp.ui.adapter.InviteMessageListAdapter;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public class InviteMessageModule {

    @ActivityScope
    @Provides
    public InviteMessageModel provideInviteMessageModel(IRepositoryManager appManager) {
        return new InviteMessageModel(appManager);
    }

    /**
     * Starts empty; being activity-scoped, this one list object goes both to the adapter and to
     * any other injection site in the component.
     */
    @ActivityScope
    @Provides
    static List<InviteMessage> provideInviteMessageList() {
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    static InviteMessageListAdapter provideInviteMessageListAdapter(List<InviteMessage> list) {
        return new InviteMessageListAdapter(list);
    }

}

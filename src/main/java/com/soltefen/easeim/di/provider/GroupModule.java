/*
 * Declares activity-scoped bindings for group members: a GroupModel over IRepositoryManager, an
 * empty GroupMember list, and a GroupUserListAdapter built on that list.
 */
package com.soltefen.easeim.di.provider;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.mvp.model.GroupModel;
import com.soltefen.easeim.mvp.model.entity.GroupMember;
import com.soltefen.easeim.mvp.ui.adapter.GroupUserListAdapter;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public class GroupModule {

    @ActivityScope
    @Provides
    public GroupModel provideGroupModel(IRepositoryManager appManager) {
        return new GroupModel(appManager);
    }

    /**
     * Empty at creation; the scope gives the adapter and other injection sites in one component
     * the same list object.
     */
    @ActivityScope
    @Provides
    static List<GroupMember> provideGroupUserList() {
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    static GroupUserListAdapter provideGroupUserListAdapter(List<GroupMember> list) {
        return new GroupUserListAdapter(list);
    }
}

/*
 * Dagger module for the group info screen. It provides a GroupModel over the repository manager,
 * an initially empty member list, and an avatar adapter built over that same list. Each binding is
 * scoped to the activity.
 */
package com.soltefen.easeim.di.provider;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.mvp.model.GroupModel;
import com.soltefen.easeim.mvp.ui.adapter.UserAvatarListAdapter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

import dagger.Module;
import dagger.Provides;

/**
 * Models, member avatars and their adapter of the group info screen.
 */
@Module
public class GroupInfoModule {

    @ActivityScope
    @Provides
    public GroupModel provideGroupModel(IRepositoryManager appManager) {
        return new GroupModel(appManager);
    }

    /**
     * Static, so it needs no module instance; the scope makes the adapter and any other injection
     * point get the same list.
     */
    @ActivityScope
    @Provides
    static List<UserInfo> provideUserAvatarList() {
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    static UserAvatarListAdapter provideUserAvatarListAdapter(List<UserInfo> list) {
        return new UserAvatarListAdapter(list);
    }
}

/*
 * Declares the member list screen's activity-scoped bindings: an empty List<UserInfo>, a
 * MemberListAdapter built from that list, and a UserModel built from the repository manager. The
 * list and adapter methods are static, so their factories need no module instance;
 * provideUserModel is an instance method and does need one.
 */
package com.soltefen.user.di;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.MemberListAdapter;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

@Module
public class MemberListModule {

    @ActivityScope
    @Provides
    static List<UserInfo> provideMemberList(){
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    static MemberListAdapter provideMemberListAdapter(List<UserInfo> list){
        return new MemberListAdapter(list);
    }

    @ActivityScope
    @Provides
    public UserModel provideUserModel(IRepositoryManager appManager) {
        return new UserModel(appManager);
    }
}

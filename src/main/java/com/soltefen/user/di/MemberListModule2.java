/*
 * Dagger module for a member list screen: it binds a UserModel, an empty UserInfo list and a
 * MemberListAdapter over that list, all @ActivityScope.
 */
package com.soltefen.user.di;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.MemberListAdapter;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public class MemberListModule2 {
    @ActivityScope
    @Provides
    public UserModel provideUserModel(IRepositoryManager appManager){
        return new UserModel(appManager);
    }

    @ActivityScope
    @Provides
    static List<UserInfo> provideMemberList(){
        return new ArrayList<>();
    }

    /**
     * Static, and takes the list from the binding above, so its factory needs no module instance.
     */
    @ActivityScope
    @Provides
    static MemberListAdapter provideMemberListAdapter(List<UserInfo> list){
        return new MemberListAdapter(list);
    }
}

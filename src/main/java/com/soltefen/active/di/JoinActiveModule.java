/*
 * Activity-scoped bindings: an ActiveModel over the repository manager, an empty UserInfo list,
 * and a JoinedUsersAdapter built with R.layout.item_joined_user_simple over that list. Because the
 * list is scoped, the adapter and anything else injected with List<UserInfo> in one component hold
 * the same object.
 */
package com.soltefen.active.di;

import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.active.R;
import com.soltefen.active.mvp.model.ActiveModel;
import com.soltefen.active.mvp.ui.adapter.JoinedUsersAdapter;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;
import com.jess.arms.integration.IRepositoryManager;

@Module
public class JoinActiveModule {

    @ActivityScope
    @Provides
    public ActiveModel provideActiveModel(IRepositoryManager appManager) {
        return new ActiveModel(appManager);
    }

    @ActivityScope
    @Provides
    static List<UserInfo> provideJoinedUsers(){
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    static JoinedUsersAdapter provideJoinedUsersAdapter(List<UserInfo> users){
        return new JoinedUsersAdapter(R.layout.item_joined_user_simple, users);
    }
}

/*
 * Supplies the member-grid screen's pieces: an empty UserInfo list, a MemberGridsAdapter built on
 * that list, and a HomeModel over the repository manager.
 */
package com.soltefen.user.di;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.HomeModel;
import com.soltefen.user.mvp.ui.adapter.MemberGridsAdapter;

import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

@dagger.Module
public class MemberGridModule {

    /**
     * Static, so its factory needs no module instance; every call returns a new empty list.
     */
    @FragmentScope
    @Provides
    static List<UserInfo> provideMemberGrids() {
        return new ArrayList<>();
    }

    @FragmentScope
    @Provides
    static MemberGridsAdapter provideMemberGridsAdapter(List<UserInfo> list) {
        return new MemberGridsAdapter(list);
    }

    /**
     * An instance method, so MemberGridHomeModelFactory must be handed a MemberGridModule object.
     */
    @FragmentScope
    @Provides
    public HomeModel provideHomeModel(IRepositoryManager appManager) {
        return new HomeModel(appManager);
    }

}

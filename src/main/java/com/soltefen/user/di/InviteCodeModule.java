/*
 * Supplies the invite-code screen's pieces: an empty list, an adapter built on that list, and a
 * UserModel over the repository manager.
 */
package com.soltefen.user.di;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.model.entity.InviteCode;
import com.soltefen.user.mvp.ui.adapter.InviteCodeAdapter;

import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@dagger.Module
public class InviteCodeModule {


    /**
     * Static, so its factory needs no module object; each call creates a new empty list.
     */
    @FragmentScope
    @Provides
    static List<InviteCode> provideInviteCodes() {
        return new ArrayList<>();
    }

    @FragmentScope
    @Provides
    static InviteCodeAdapter provideInviteCodeAdapter(List<InviteCode> list) {
        return new InviteCodeAdapter(list);
    }

    /**
     * An instance method, so InviteCodeUserModelFactory must be given an InviteCodeModule object.
     */
    @FragmentScope
    @Provides
    public UserModel provideUserModel(IRepositoryManager appManager) {
        return new UserModel(appManager);
    }

}

/*
 * Declares the contact bindings, all activity-scoped: a ContactModel built on IRepositoryManager,
 * an empty UserInfo list, and a ContactListAdapter constructed around that list.
 */
package com.soltefen.easeim.di.provider;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.mvp.model.ContactModel;
import com.soltefen.easeim.mvp.ui.adapter.ContactListAdapter;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

@Module
public class ContactModule {

    @ActivityScope
    @Provides
    public ContactModel provideContactModel(IRepositoryManager appManager) {
        return new ContactModel(appManager);
    }

    /**
     * Starts empty; because it is activity-scoped, the adapter below receives the same list object
     * as any other consumer in that component.
     */
    @ActivityScope
    @Provides
    static List<UserInfo> provideContactList() {
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    static ContactListAdapter provideContactListAdapter(List<UserInfo> list) {
        return new ContactListAdapter(list);
    }
}

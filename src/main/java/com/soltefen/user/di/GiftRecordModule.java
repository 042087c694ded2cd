/*
 * Supplies the gift-record screen's pieces: an empty list, an adapter over that list using the
 * item_gift_record layout, and a UserModel over the repository manager.
 */
package com.soltefen.user.di;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.R;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.GiftRecordListAdapter;

import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.GiftRecord;

@dagger.Module
public class GiftRecordModule {


    /**
     * Static, so its factory needs no module instance; every call returns a new empty list.
     */
    @FragmentScope
    @Provides
    static List<GiftRecord> provideGiftRecords() {
        return new ArrayList<>();
    }

    @FragmentScope
    @Provides
    static GiftRecordListAdapter provideGiftRecordListAdapter(List<GiftRecord> list) {
        return new GiftRecordListAdapter(R.layout.item_gift_record, list);
    }

    /**
     * An instance method, so GiftRecordUserModelFactory must be handed a GiftRecordModule object.
     */
    @FragmentScope
    @Provides
    public UserModel provideUserModel(IRepositoryManager appManager) {
        return new UserModel(appManager);
    }

}

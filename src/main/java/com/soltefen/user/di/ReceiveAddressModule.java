/*
 * Dagger module for a receive-address list: it binds an empty ReceiveAddressEntity list, a
 * ReceiveAddressAdapter over it and a UserModel, all @ActivityScope.
 */
package com.soltefen.user.di;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.ui.adapter.ReceiveAddressAdapter;
import me.jessyan.armscomponent.commonsdk.entity.ReceiveAddressEntity;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public class ReceiveAddressModule {
    @ActivityScope
    @Provides
    static List<ReceiveAddressEntity> provideReceiveAddressList() {
        return new ArrayList<>();
    }

    /**
     * Static and fed by the list binding above, so the adapter is built over the same scoped list;
     * its factory needs no module instance.
     */
    @ActivityScope
    @Provides
    static ReceiveAddressAdapter provideReceiveAddressAdapter(List<ReceiveAddressEntity> list) {
        return new ReceiveAddressAdapter(list);
    }


    @ActivityScope
    @Provides
    public UserModel provideUserModel(IRepositoryManager appManager){
        return new UserModel(appManager);
    }
}

package com.soltefen.user.component;

import com.jess.arms.di.a.a_2;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.ReceiveAddressModule;
import com.soltefen.user.mvp.contract.ReceiveAddressListContract;
import com.soltefen.user.mvp.ui.activity.ReceiveAddressListActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = a_2.class, modules = ReceiveAddressModule.class)
public interface ReceiveAddressListComponent2 {
    /**
     * ActivityScope bindings from ReceiveAddressModule live once per component, so a new activity
     * needs a new component.
     */
    void inject(ReceiveAddressListActivity activity);

    @Component.Builder
    interface ReceiveAddressListComponentBuilder {
        ReceiveAddressListComponentBuilder setAppComponent(a_2 appComponent);

        /**
         * Binds this exact view for ReceiveAddressListContract.View; build fails without it.
         */
        @BindsInstance
        ReceiveAddressListComponentBuilder setView(ReceiveAddressListContract.View view);

        ReceiveAddressListComponent2 build();
    }
}

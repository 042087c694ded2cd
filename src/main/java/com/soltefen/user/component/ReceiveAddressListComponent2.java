/*
 * Declares an activity-scoped Dagger graph that injects ReceiveAddressListActivity from
 * ReceiveAddressModule and AppComponent.
 */
package com.soltefen.user.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.ReceiveAddressModule;
import com.soltefen.user.mvp.contract.ReceiveAddressListContract;
import com.soltefen.user.mvp.ui.activity.ReceiveAddressListActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ReceiveAddressModule.class)
public interface ReceiveAddressListComponent2 {
    /**
     * Fills the activity's injectable members from this graph. Scoped objects are reused only
     * within the same component instance.
     */
    void inject(ReceiveAddressListActivity activity);

    @Component.Builder
    interface ReceiveAddressListComponentBuilder {
        /**
         * Required, since AppComponent is listed as a component dependency.
         */
        ReceiveAddressListComponentBuilder appComponent(AppComponent appComponent);

        /**
         * Binds this exact view for ReceiveAddressListContract.ReceiveAddressListView; build fails without it.
         */
        @BindsInstance
        ReceiveAddressListComponentBuilder view(ReceiveAddressListContract.ReceiveAddressListView view);

        /**
         * Requires both inputs. Each call produces a separate graph with its own scoped objects.
         */
        ReceiveAddressListComponent2 build();
    }
}

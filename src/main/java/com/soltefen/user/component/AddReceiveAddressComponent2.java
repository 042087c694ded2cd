/*
 * Dagger component declaration for AddReceiveAddressActivity, built on AppComponent and
 * UserModule2. Its builder needs the AppComponent plus the view; the view is bound with
 * @BindsInstance so it can be injected as AddReceiveAddressContract.View.
 */
package com.soltefen.user.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.UserModule2;
import com.soltefen.user.mvp.contract.AddReceiveAddressContract;
import com.soltefen.user.mvp.ui.activity.AddReceiveAddressActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = UserModule2.class)
public interface AddReceiveAddressComponent2 {
    void inject(AddReceiveAddressActivity activity);

    @Component.Builder
    interface AddReceiveAddressComponentBuilder {
        AddReceiveAddressComponentBuilder appComponent(AppComponent appComponent);

        @BindsInstance
        AddReceiveAddressComponentBuilder view(AddReceiveAddressContract.View view);

        AddReceiveAddressComponent2 build();
    }
}

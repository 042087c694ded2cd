/*
 * Declares the ActivityScope injector for ContactListActivity. The builder needs the contact-list
 * view, bound as an instance, and the AppComponent before build. ContactModule adds bindings
 * beyond those AppComponent exposes, and inject fills the activity's injectable fields.
 */
package com.soltefen.easeim.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.easeim.di.provider.ContactModule;
import com.soltefen.easeim.mvp.contract.ContactListContract;
import com.soltefen.easeim.mvp.ui.activity.ContactListActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ContactModule.class)
public interface ContactListActivityComponent {
    void inject(ContactListActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(ContactListContract.ContactListView view);

        Builder appComponent(AppComponent appComponent);

        ContactListActivityComponent build();
    }
}

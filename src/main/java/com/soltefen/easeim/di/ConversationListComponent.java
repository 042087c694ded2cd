/*
 * Declares the FragmentScope injector for ConversationListFragment. The builder needs the
 * conversation-list view, bound as an instance, and the AppComponent before build.
 * ConversationModule adds bindings on top of the app-wide ones that AppComponent exposes, and
 * inject fills the fragment's injectable fields.
 */
package com.soltefen.easeim.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.easeim.di.provider.ConversationModule;
import com.soltefen.easeim.mvp.contract.ConversationListContract;
import com.soltefen.easeim.mvp.ui.fragment.ConversationListFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = ConversationModule.class)
public interface ConversationListComponent {
    void inject(ConversationListFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(ConversationListContract.ConversationListView view);

        Builder appComponent(AppComponent appComponent);

        ConversationListComponent build();
    }
}

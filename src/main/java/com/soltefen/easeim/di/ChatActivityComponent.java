/*
 * Declares the ActivityScope injector for ChatActivity. Its builder needs the chat view, bound as
 * an instance, and the app-wide AppComponent before build. ActivityModelsModule adds the model
 * bindings, and inject fills the activity.
 */
package com.soltefen.easeim.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.easeim.di.provider.ActivityModelsModule;
import com.soltefen.easeim.mvp.contract.ChatContract;
import com.soltefen.easeim.mvp.ui.activity.ChatActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModelsModule.class)
public interface ChatActivityComponent {
    void inject(ChatActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(ChatContract.ChatView view);

        Builder appComponent(AppComponent appComponent);

        ChatActivityComponent build();
    }
}

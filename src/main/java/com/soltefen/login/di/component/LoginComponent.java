/*
 * Declares the Dagger component for the three login screens. It depends on AppComponent for
 * app-wide objects, takes models from LoginModelModule, and is activity-scoped, so scoped objects
 * live as long as a component instance.
 */
package com.soltefen.login.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.login.di.model.LoginModelModule;
import com.soltefen.login.mvp.contract.LoginContract;
import com.soltefen.login.mvp.ui.activity.AccountLoginActivity;
import com.soltefen.login.mvp.ui.activity.EnterVerifyCodeActivity;
import com.soltefen.login.mvp.ui.activity.LoginActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 登录
 **/
@ActivityScope
@Component(modules = LoginModelModule.class, dependencies = AppComponent.class)
public interface LoginComponent {
    void inject(LoginActivity activity);

    void inject(AccountLoginActivity activity);

    void inject(EnterVerifyCodeActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds the given view as LoginContract.LoginView for the presenter. build needs both this
         * and appComponent to be called.
         */
        @BindsInstance
        Builder activity(LoginContract.LoginView view);

        Builder appComponent(AppComponent appComponent);

        LoginComponent build();
    }
}

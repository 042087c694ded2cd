/*
 * Declares the Dagger graph that injects FillUserInfoActivity from UserModule2 bindings plus the
 * objects AppComponent exposes.
 */
package com.soltefen.user.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.user.di.UserModule2;
import com.soltefen.user.mvp.contract.AddressContract;
import com.soltefen.user.mvp.ui.activity.FillUserInfoActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = UserModule2.class, dependencies = AppComponent.class)
public interface FillUserInfoComponent {
  void inject(FillUserInfoActivity fillUserInfoActivity);

  @Component.Builder
  public interface FillUserInfoComponentBuilder {
    FillUserInfoComponentBuilder appComponent(AppComponent appComponent);

    /**
     * Supplies the AddressContract.FillUserInfoModel instance that every dependency of that type
     * receives. It must be set before build().
     */
    @BindsInstance
    FillUserInfoComponentBuilder view(AddressContract.FillUserInfoModel view);

    FillUserInfoComponent build();
  }
}

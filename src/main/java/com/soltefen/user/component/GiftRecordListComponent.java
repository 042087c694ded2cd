/*
 * Declares a fragment-scoped Dagger graph that injects GiftRecordListFragment, using
 * GiftRecordModule and AppComponent.
 */
package com.soltefen.user.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.soltefen.user.di.GiftRecordModule;
import com.soltefen.user.mvp.contract.ProgressContract;
import com.soltefen.user.mvp.ui.fragment.GiftRecordListFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = GiftRecordModule.class, dependencies = AppComponent.class)
public interface GiftRecordListComponent {
  /**
   * Fragment-scope bindings are cached per component instance, so building a new component for
   * each fragment gives it fresh ones.
   */
  void inject(GiftRecordListFragment giftRecordListFragment);

  @Component.Builder
  public interface GiftRecordListComponentBuilder {
    /**
     * Must be called before build(), because it is the only source of AppComponent's exposed
     * objects.
     */
    GiftRecordListComponentBuilder appComponent(AppComponent appComponent);

    /**
     * Whatever needs ProgressContract.GiftRecordListModel receives exactly this instance.
     */
    @BindsInstance
    GiftRecordListComponentBuilder view(ProgressContract.GiftRecordListModel view);

    GiftRecordListComponent build();
  }
}

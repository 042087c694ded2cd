/*
 * Dagger module for activity-scoped objects: an ActiveModel built on the repository manager, an
 * empty UserInfo list, and a JoinedUsersAdapter that is built from that list with the
 * item_joined_user layout.
 */
package com.soltefen.active.di;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.active.R;
import com.soltefen.active.mvp.model.ActiveModel;
import com.soltefen.active.mvp.ui.adapter.JoinedUsersAdapter;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

@Module
public class ActiveModule {


  @ActivityScope
  @Provides
  public ActiveModel provideActiveModel(IRepositoryManager repositoryManager) {
    return new ActiveModel(repositoryManager);
  }

  /**
   * Being static, this needs no module instance, so generated factories call it directly.
   */
  @ActivityScope
  @Provides
  static List<UserInfo> provideEntityList() {
    return new ArrayList<>();
  }

  @ActivityScope
  @Provides
  static JoinedUsersAdapter provideJoinedUsersAdapter(List<UserInfo> list) {
    return new JoinedUsersAdapter(R.layout.item_joined_user, list);
  }


}

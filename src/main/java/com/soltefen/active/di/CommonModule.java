/*
 * Dagger module with activity-scoped bindings built on the repository manager (CommonModel,
 * ToolModel and ActiveModel), plus an empty String list and an AddMediaAdapter constructed from a
 * String list. The two static methods need no module instance.
 */
package com.soltefen.active.di;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.active.mvp.model.ActiveModel;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.adapter.AddMediaAdapter;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;

@Module
public class CommonModule {


  @ActivityScope
  @Provides
  public CommonModel provideCommonModel(IRepositoryManager repositoryManager) {
    return new CommonModel(repositoryManager);
  }

  @ActivityScope
  @Provides
  public ToolModel provideToolModel(IRepositoryManager repositoryManager) {
    return new ToolModel(repositoryManager);
  }

  @ActivityScope
  @Provides
  public ActiveModel provideActiveModel(IRepositoryManager repositoryManager) {
    return new ActiveModel(repositoryManager);
  }

  @ActivityScope
  @Provides
  static AddMediaAdapter provideAddMediaAdapter(List<String> list) {
    return new AddMediaAdapter(list);
  }

  @ActivityScope
  @Provides
  static List<String> provideStringList() {
    return new ArrayList<>();
  }

}

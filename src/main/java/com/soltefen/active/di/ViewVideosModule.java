/*
 * Activity-scoped bindings for the ViewVideosActivity graph: an ActiveModel over the repository
 * manager, a new empty VideoBean list, and a ViewVideoAdapter around that list. The two
 * list-related methods are static, so their factories call them without a module object; only
 * provideActiveModel needs the instance.
 */
package com.soltefen.active.di;

import com.jess.arms.di.scope.ActivityScope;
import com.soltefen.active.mvp.model.ActiveModel;
import com.soltefen.active.mvp.model.entity.VideoBean;
import com.soltefen.active.mvp.ui.adapter.ViewVideoAdapter;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;
import com.jess.arms.integration.IRepositoryManager;

@Module
public class ViewVideosModule {

    @ActivityScope
    @Provides
    public ActiveModel provideActiveModel(IRepositoryManager appManager) {
        return new ActiveModel(appManager);
    }

    @ActivityScope
    @Provides
    static List<VideoBean> provideVideoList(){
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    static ViewVideoAdapter provideViewVideoAdapter(List<VideoBean> videoList){
        return new ViewVideoAdapter(videoList);
    }
}

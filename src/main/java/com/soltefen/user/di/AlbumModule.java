/*
 * Declares the album screen's bindings: an empty picture list, an adapter built around that list,
 * and UserModel, CommonModel and ToolModel, each constructed from the injected IRepositoryManager.
 * Every method is an instance method marked @ActivityScope, so the factories that call them need a
 * module instance. An activity-scoped component keeps one object of each type.
 */
package com.soltefen.user.di;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.model.entity.PictureBean;
import com.soltefen.user.mvp.ui.adapter.AlibumEditAdapter;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;

@Module
public class AlbumModule {

    @ActivityScope
    @Provides
    public AlibumEditAdapter provideAlbumEditAdapter(List<PictureBean> list) {
        return new AlibumEditAdapter(list);
    }

    @ActivityScope
    @Provides
    public List<PictureBean> providePictureList() {
        // The list is always empty when it is created.
        return new ArrayList<>();
    }
    @ActivityScope
    @Provides
    public UserModel provideUserModel(IRepositoryManager appManager) {
        return new UserModel(appManager);
    }
    @ActivityScope
    @Provides
    public CommonModel provideCommonModel(IRepositoryManager appManager) {
        return new CommonModel(appManager);
    }
    @ActivityScope
    @Provides
    public ToolModel provideToolModel(IRepositoryManager appManager) {
        return new ToolModel(appManager);
    }
}

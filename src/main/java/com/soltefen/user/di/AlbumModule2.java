/*
 * Dagger module for a fragment-scoped album screen: it binds a UserModel, an empty PictureBean
 * list, and an AlibumListAdapter built over that list, all under @FragmentScope.
 */
package com.soltefen.user.di;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;
import com.soltefen.user.mvp.model.entity.PictureBean;
import com.soltefen.user.mvp.ui.adapter.AlibumListAdapter;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public class AlbumModule2 {
    @FragmentScope
    @Provides
    public UserModel provideUserModel(IRepositoryManager appManager){
        return new UserModel(appManager);
    }

    @FragmentScope
    @Provides
    public AlibumListAdapter provideAlbumListAdapter(List<PictureBean> data){
        return new AlibumListAdapter(data);
    }

    @FragmentScope
    @Provides
    public List<PictureBean> provideAlbumPictureList(){
        return new ArrayList<>();
    }

}

/*
 * Dagger module for an activity that adds media: it binds an AddMediaAdapter over a String list,
 * plus three models that each wrap the IRepositoryManager, all @ActivityScope.
 */
package com.soltefen.user.di;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.user.mvp.model.UserModel;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.adapter.AddMediaAdapter;
import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;

@Module
public class MediaModule {
    @ActivityScope
    @Provides
    public AddMediaAdapter provideAddMediaAdapter(List<String> list){
        return new AddMediaAdapter(list);
    }
    @ActivityScope
    @Provides
    public CommonModel provideCommonModel(IRepositoryManager appManager){
        return new CommonModel(appManager);
    }
    @ActivityScope
    @Provides
    public ToolModel provideToolModel(IRepositoryManager appManager){
        return new ToolModel(appManager);
    }
    /**
     * UserModel is also bound by several other modules here; installing two of them in one
     * component makes Dagger report a duplicate binding.
     */
    @ActivityScope
    @Provides
    public UserModel provideUserModel(IRepositoryManager appManager){
        return new UserModel(appManager);
    }
    /**
     * Static, so its factory needs no MediaModule instance; the empty list it returns is what
     * provideAddMediaAdapter receives.
     */
    @ActivityScope
    @Provides
    static List<String> provideStringList(){
        return new ArrayList<>();
    }
}

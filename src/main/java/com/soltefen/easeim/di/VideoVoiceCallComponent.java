/*
 * Declares one activity-scoped injector shared by the video and voice call activities.
 * DaggerVideoVoiceCallComponent implements it and gives both the same presenter type. Besides
 * AppComponent, the only input a caller supplies is the call view.
 */
package com.soltefen.easeim.di;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.easeim.di.provider.EmptyProviderModule;
import com.soltefen.easeim.mvp.contract.VideoVoiceCallContract;
import com.soltefen.easeim.mvp.ui.activity.VideoCallActivity;
import com.soltefen.easeim.mvp.ui.activity.VoiceCallActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = {EmptyProviderModule.class}, dependencies = AppComponent.class)
public interface VideoVoiceCallComponent {
    void inject(VideoCallActivity videoCallActivity);

    // The same component type also serves voice calls, so one instance can inject both screens.
    void inject(VoiceCallActivity voiceCallActivity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder videoVoiceCallView(VideoVoiceCallContract.VideoVoiceCallContractView view);

        Builder appComponent(AppComponent appComponent);

        VideoVoiceCallComponent build();
    }
}

/*
 * Builds the dependency graph for the video and voice call screens. One builder takes the call
 * view and AppComponent, initialize wires the providers, and each inject method sets the
 * activity's presenter. VideoCallActivity and VoiceCallActivity both receive a VideoCallPresenter
 * from the same DoubleCheck-wrapped provider, so within one component instance they share a single
 * presenter. No model or repository manager is wired here. The presenter gets only the view plus
 * four AppComponent services, which are fetched on each get and checked for null.
 */
package com.soltefen.easeim.di;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.easeim.mvp.contract.VideoVoiceCallContract;
import com.soltefen.easeim.mvp.presenter.VideoCallPresenter;
import com.soltefen.easeim.mvp.presenter.VideoCallPresenterFactory;
import com.soltefen.easeim.mvp.ui.activity.VideoCallActivity;
import com.soltefen.easeim.mvp.ui.activity.VoiceCallActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Serves two activity types; one instance shares its cached presenter between both inject methods.
 */
public final class DaggerVideoVoiceCallComponent implements VideoVoiceCallComponent {
    private Provider<ImageLoader> imageLoaderProvider;

    /**
     * Returns the view passed to the builder on every get.
     */
    private Provider<VideoVoiceCallContract.VideoVoiceCallContractView> videoVoiceCallView;

    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    private Provider<Application> applicationProvider;

    private Provider<AppManager> appManagerProvider;

    /**
     * Wrapped in DoubleCheck, so it creates one presenter per component instance.
     */
    private Provider<VideoCallPresenter> videoCallPresenterProvider;

    /**
     * Only Builder.build calls this, after both inputs have been checked.
     */
    private DaggerVideoVoiceCallComponent(AppComponent appComponentParam, VideoVoiceCallContract.VideoVoiceCallContractView videoVoiceCallViewParam) {

        initialize(appComponentParam, videoVoiceCallViewParam);
    }

    public static VideoVoiceCallComponent.Builder builder() {
        return new Builder();
    }

    /**
     * The view and the four AppComponent adapters must be assigned before the presenter factory
     * line, which reads them. Unlike the matching graph, no module or model takes part.
     */
    private void initialize(final AppComponent appComponentParam, final VideoVoiceCallContract.VideoVoiceCallContractView videoVoiceCallViewParam) {

        this.videoVoiceCallView = InstanceFactory.create(videoVoiceCallViewParam);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
        this.applicationProvider = new ApplicationProvider(appComponentParam);
        this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
        this.appManagerProvider = new AppManagerProvider(appComponentParam);
        this.videoCallPresenterProvider = DoubleCheck.provider(VideoCallPresenterFactory.create(videoVoiceCallView, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    }

    @Override
    public void inject(VideoCallActivity videoCallActivity) {
        injectVideoCallActivity(videoCallActivity);
    }

    /**
     * Voice calls reuse the video-call presenter; if one component injects both activities, they
     * get the same object.
     */
    @Override
    public void inject(VoiceCallActivity voiceCallActivity) {
        injectVoiceCallActivity(voiceCallActivity);
    }

    @CanIgnoreReturnValue
    private VideoCallActivity injectVideoCallActivity(VideoCallActivity instance) {
        // The first get creates the presenter; later gets, including those from the voice-call
        // path, return it.
        BaseActivity_MembersInjector.injectMPresenter(instance, this.videoCallPresenterProvider.get());
        return instance;
    }

    @CanIgnoreReturnValue
    private VoiceCallActivity injectVoiceCallActivity(VoiceCallActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, this.videoCallPresenterProvider.get());
        return instance;
    }

    /**
     * Setters reject null at once and build rejects unset inputs. No module is created, because
     * this component's constructor takes none.
     */
    private static final class Builder implements VideoVoiceCallComponent.Builder {
        private VideoVoiceCallContract.VideoVoiceCallContractView videoVoiceCallView;

        private AppComponent appComponent;

        @Override
        public Builder videoVoiceCallView(VideoVoiceCallContract.VideoVoiceCallContractView view) {
            // Throws NullPointerException on a null view, here rather than at inject time.
            this.videoVoiceCallView = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public VideoVoiceCallComponent build() {
            // Throws IllegalStateException naming the type whose setter was skipped.
            Preconditions.checkBuilderRequirement(videoVoiceCallView, VideoVoiceCallContract.VideoVoiceCallContractView.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerVideoVoiceCallComponent(
                    appComponent,
                    videoVoiceCallView);
        }

    }

    /**
     * Fetches appManager() from AppComponent on every get with no caching; a null result throws
     * NullPointerException with this message.
     */
    private static class AppManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return Preconditions.checkNotNull(appComponent.appManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same uncached, null-checked adapter for imageLoader().
     */
    private static class ImageLoaderProvider implements Provider<ImageLoader> {
        private final AppComponent appComponent;

        ImageLoaderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return Preconditions.checkNotNull(appComponent.imageLoader(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same uncached, null-checked adapter for application().
     */
    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(appComponent.application(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same uncached, null-checked adapter for rxErrorHandler().
     */
    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}

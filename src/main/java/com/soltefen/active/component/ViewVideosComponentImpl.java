/*
 * Wires a ViewVideosActivity. initialize() turns the builder's MessageView into a fixed provider
 * and wraps five AppComponent getters in forwarding providers. It then chains module factories so
 * that the model depends on the IRepositoryManager provider, the adapter on the video list, and
 * the presenter on the view, the AppComponent objects, the model and the adapter. inject() pulls
 * the presenter and the adapter from those providers and sets them on the activity.
 */
package com.soltefen.active.component;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.soltefen.active.di.ViewVideoAdapterFactory;
import com.soltefen.active.di.ViewVideosModelFactory;
import com.soltefen.active.di.ViewVideosModule;
import com.soltefen.active.di.VideoListFactory;
import com.soltefen.active.mvp.contract.MessageContract;
import com.soltefen.active.mvp.model.ActiveModel;
import com.soltefen.active.mvp.model.entity.VideoBean;
import com.soltefen.active.mvp.presenter.ViewVideosPresenter;
import com.soltefen.active.mvp.presenter.ViewVideosPresenterFactory;
import com.soltefen.active.mvp.ui.activity.ViewVideosActivity;
import com.soltefen.active.mvp.ui.activity.ViewVideosAdapterInjector;
import com.soltefen.active.mvp.ui.adapter.ViewVideoAdapter;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

/**
 * Builds the ViewVideosActivity graph by hand from a MessageView and an AppComponent dependency; scoped
 * bindings are created once per component instance.
 */
public final class ViewVideosComponentImpl implements ViewVideosComponent {
  /**
   * InstanceFactory returns this same view object on every get(), so whatever the presenter
   * factory pulls from it is the exact view passed to the builder.
   */
  private Provider<MessageContract.MessageView> viewVideosView;

  private Provider<RxErrorHandler> errorHandler;

  private Provider<Application> application;

  private Provider<ImageLoader> imageLoader;

  private Provider<AppManager> repositoryManager;

  private Provider<IRepositoryManager> appManager;

  private Provider<ActiveModel> activeModel;

  private Provider<List<VideoBean>> videoList;

  /**
   * Because this provider caches, the presenter factory and inject() draw the same adapter from it
   * within one component.
   */
  private Provider<ViewVideoAdapter> adapter;

  private Provider<ViewVideosPresenter> presenter;

  /**
   * Private; only Builder.build() calls it, after both required inputs have passed their checks.
   */
  private ViewVideosComponentImpl(ViewVideosModule viewVideosModuleParam, AppComponent appComponentParam, MessageContract.MessageView viewVideosViewParam) {

    initialize(viewVideosModuleParam, appComponentParam, viewVideosViewParam);
  }

  /**
   * Returns a fresh builder on each call. Each build() yields a separate component with its own
   * cached model, list, adapter and presenter.
   */
  public static ViewVideosComponent.Builder newBuilder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each factory captures the provider fields it is given at that
   * moment. videoList must be set before adapter, and activeModel and adapter before presenter.
   * Moving one of those lines up would pass a null provider.
   */
  private void initialize(final ViewVideosModule viewVideosModuleParam, final AppComponent appComponentParam, final MessageContract.MessageView viewVideosViewParam){

    this.viewVideosView = InstanceFactory.create(viewVideosViewParam);
    // These five wrappers are not cached; every get() calls the AppComponent component again.
    this.errorHandler = new RxErrorHandlerProvider(appComponentParam);
    this.application = new ApplicationProvider(appComponentParam);
    this.imageLoader = new ImageLoaderProvider(appComponentParam);
    this.repositoryManager = new RepositoryManagerProvider(appComponentParam);
    this.appManager = new AppManagerProvider(appComponentParam);
    // The model factory reads the appManager field, which is the IRepositoryManager provider, not
    // repositoryManager. DoubleCheck keeps the first ActiveModel it returns.
    this.activeModel = DoubleCheck.provider(ViewVideosModelFactory.create(viewVideosModuleParam, appManager));
    // One empty list per component; the adapter below is built from this same list object.
    this.videoList = DoubleCheck.provider(VideoListFactory.create());
    this.adapter = DoubleCheck.provider(ViewVideoAdapterFactory.create(videoList));
    // DoubleCheck defers creation, so the presenter is first built when inject() calls
    // presenter.get().
    this.presenter = DoubleCheck.provider(ViewVideosPresenterFactory.create(viewVideosView, errorHandler, application, imageLoader, repositoryManager, activeModel, adapter));
  }

  @Override
  public void inject(ViewVideosActivity activity) {
    // Repeated calls inject the same presenter and adapter, because both providers cache their
    // first value.
    injectViewVideosActivity(activity);
  }

  @CanIgnoreReturnValue
  private ViewVideosActivity injectViewVideosActivity(ViewVideosActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenter.get());
    ViewVideosAdapterInjector.injectAdapter(instance, adapter.get());
    return instance;
  }

  /**
   * Collects the two inputs. Each setter rejects null at once with NullPointerException, and a
   * later call replaces the earlier value.
   */
  private static final class Builder implements ViewVideosComponent.Builder {
    private MessageContract.MessageView viewVideosView;

    private AppComponent appComponent;

    @Override
    public Builder viewVideosView(MessageContract.MessageView view) {
      this.viewVideosView = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public ViewVideosComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing type when a setter
      // was never called, for example build() without appComponent(...).
      Preconditions.checkBuilderRequirement(viewVideosView, MessageContract.MessageView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // A new ViewVideosModule is made on each build(), so no module instance is shared between
      // components.
      return new ViewVideosComponentImpl(new ViewVideosModule(), appComponent, viewVideosView);
    }
  }

  /**
   * Each provider below forwards to one AppComponent method and throws NullPointerException with this
   * message if that method returns null.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return getRxErrorHandler();
    }

    public RxErrorHandler getRxErrorHandler() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return getApplication();
    }

    public Application getApplication() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return getImageLoader();
    }

    public ImageLoader getImageLoader() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves AppManager by calling appComponent.appManager(); this is the provider the
   * repositoryManager field holds.
   */
  private static class RepositoryManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return getRepositoryManager();
    }

    public AppManager getRepositoryManager() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves IRepositoryManager by calling appComponent.repositoryManager(); the appManager field
   * holds it and passes it to the model factory.
   */
  private static class AppManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return getAppManager();
    }

    public IRepositoryManager getAppManager() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

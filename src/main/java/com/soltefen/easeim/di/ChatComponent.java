/*
 * Implements ChatActivityComponent. The builder checks that a view and an AppComponent were given.
 * The constructor then runs initialize, which chains providers: app services are read from
 * AppComponent on each get, and the models are built on the repository manager. One ChatPresenter
 * provider combines the view, five services and six models. inject hands that presenter to the
 * activity through injectMPresenter. Providers wrapped in DoubleCheck create their value once per
 * component and then reuse it.
 */
package com.soltefen.easeim.di;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.di.provider.ActivityModelsModule;
import com.soltefen.easeim.di.provider.ChatModelFactory;
import com.soltefen.easeim.di.provider.CommonModelFactory;
import com.soltefen.easeim.di.provider.GiftModelFactory;
import com.soltefen.easeim.di.provider.ToolModelFactory;
import com.soltefen.easeim.mvp.contract.ChatContract;
import com.soltefen.easeim.mvp.model.ChatModel;
import com.soltefen.easeim.mvp.model.ContactModel;
import com.soltefen.easeim.mvp.model.ContactModelFactory;
import com.soltefen.easeim.mvp.model.GroupModel;
import com.soltefen.easeim.mvp.model.GroupModelFactory;
import com.soltefen.easeim.mvp.presenter.ChatPresenter;
import com.soltefen.easeim.mvp.presenter.ChatPresenterFactory;
import com.soltefen.easeim.mvp.ui.activity.ChatActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.armscomponent.commonsdk.model.CommonModel;
import me.jessyan.armscomponent.commonsdk.model.GiftModel;
import me.jessyan.armscomponent.commonsdk.model.ToolModel;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ChatComponent implements ChatActivityComponent {
  /**
   * Wraps the view given to the builder, and get returns that same object every time.
   */
  private Provider<ChatContract.ChatView> chatViewProvider;

  private Provider<Application> applicationProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<CommonModel> commonModelProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<ContactModel> contactModelProvider;

  private Provider<GroupModel> groupModelProvider;

  private Provider<ChatModel> chatModelProvider;

  private Provider<ToolModel> toolModelProvider;

  private Provider<GiftModel> giftModelProvider;

  private Provider<ChatPresenter> chatPresenterProvider;

  /**
   * Private, so components are created only through builder().
   */
  private ChatComponent(ActivityModelsModule activityModelsModuleParam, AppComponent appComponent,
      ChatContract.ChatView viewParam) {

    initialize(activityModelsModuleParam, appComponent, viewParam);

  }

  /**
   * Each call returns a new, empty builder, and callers must set view and appComponent before
   * build.
   */
  public static ChatActivityComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final ActivityModelsModule activityModelsModuleParam,
      final AppComponent appComponent, final ChatContract.ChatView viewParam) {
    // Each provider is assigned before the line that passes it to a factory, because the field's
    // current value is what the factory receives. Reordering these lines could pass null.
    this.chatViewProvider = InstanceFactory.create(viewParam);
    // These five delegate to AppComponent on every get and do no caching here.
    this.errorHandlerProvider = new RxErrorHandlerProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponent);
    this.appManagerProvider = new AppManagerProvider(appComponent);
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
    // DoubleCheck makes the first get create the model, and later gets return that same object.
    this.commonModelProvider = DoubleCheck.provider(CommonModelFactory.create(activityModelsModuleParam, repositoryManagerProvider));
    this.toolModelProvider = DoubleCheck.provider(ToolModelFactory.create(activityModelsModuleParam, repositoryManagerProvider));
    // Not wrapped in DoubleCheck, and built from the repository manager alone, unlike the
    // module-based factories around it.
    this.contactModelProvider = ContactModelFactory.create(repositoryManagerProvider);
    this.groupModelProvider = GroupModelFactory.create(repositoryManagerProvider);
    this.chatModelProvider = DoubleCheck.provider(ChatModelFactory.create(activityModelsModuleParam, repositoryManagerProvider));
    this.giftModelProvider = DoubleCheck.provider(GiftModelFactory.create(activityModelsModuleParam, repositoryManagerProvider));
    // The presenter is cached, so every inject on this component gets the same ChatPresenter. Its
    // factory takes eleven providers, in this order.
    this.chatPresenterProvider = DoubleCheck.provider(ChatPresenterFactory.create(chatViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, commonModelProvider, toolModelProvider, contactModelProvider, groupModelProvider, chatModelProvider, giftModelProvider));
  }

  @Override
  public void inject(ChatActivity activity) {
    injectChatActivity(activity);
  }

  @CanIgnoreReturnValue
  private ChatActivity injectChatActivity(ChatActivity instance) {
    // Only the presenter is injected; the activity gets nothing else from this component.
    BaseActivity_MembersInjector.injectMPresenter(instance, chatPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements ChatActivityComponent.Builder {
    private ChatContract.ChatView view;

    private AppComponent appComponent;

    @Override
    public Builder view(ChatContract.ChatView view) {
      // A null view fails here with a NullPointerException, at the builder call rather than later.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ChatActivityComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing type if view or
      // appComponent was never set.
      Preconditions.checkBuilderRequirement(view, ChatContract.ChatView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // The module is created here rather than given by callers, so each component has its own
      // ActivityModelsModule.
      return new ChatComponent(new ActivityModelsModule(), appComponent, view);
    }
  }

  /**
   * Each nested provider reads one service from AppComponent on every get and rejects a null
   * result with a NullPointerException. A misconfigured AppComponent therefore shows up when the
   * value is first needed, not at build.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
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
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The error handler is read fresh from AppComponent each time the presenter factory asks for it.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

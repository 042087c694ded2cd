/*
 * Builds the object graph for a conversation-list fragment. A builder takes the fragment's view
 * and the app-wide AppComponent, construction wires a chain of providers once, and inject() pulls
 * the presenter and adapter from that chain into the fragment. Five nested providers call the
 * AppComponent again on every get(). The conversation model, conversation list, adapter and
 * presenter are wrapped in DoubleCheck, so each is built on first use and then shared by later
 * injections through the same component instance. The contact model is the one dependency without
 * a cache.
 */
package com.soltefen.easeim.di;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.hyphenate.chat.EMConversation;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.soltefen.easeim.di.provider.ConversationModelModuleFactory;
import com.soltefen.easeim.di.provider.ConversationModule;
import com.soltefen.easeim.di.provider.ConversationModuleAdapterFactory;
import com.soltefen.easeim.di.provider.EmptyConversationListModuleFactory;
import com.soltefen.easeim.mvp.contract.ConversationListContract;
import com.soltefen.easeim.mvp.model.ContactModel;
import com.soltefen.easeim.mvp.model.ContactModelFactory;
import com.soltefen.easeim.mvp.model.ConversationModel;
import com.soltefen.easeim.mvp.presenter.ConversationListPresenter;
import com.soltefen.easeim.mvp.presenter.ConversationListPresenterFactory;
import com.soltefen.easeim.mvp.ui.adapter.ConversationListAdapter;
import com.soltefen.easeim.mvp.ui.fragment.ConversationListFragment;
import com.soltefen.easeim.mvp.ui.fragment.ConversationListFragmentInjector;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.base.BaseFragment_MembersInjector;

public final class DaggerConversationListComponent implements ConversationListComponent {
  /**
   * Wraps the view handed to the builder, which has already rejected null; every get() returns
   * that same object.
   */
  private Provider<ConversationListContract.ConversationListView> conversationListView;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<Application> applicationProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  /**
   * Returns appComponent.appManager(), typed as AppManager; the next field is the one that yields
   * the IRepositoryManager.
   */
  private Provider<AppManager> repositoryManagerProvider;

  /**
   * Returns appComponent.repositoryManager(); both model factories below take this provider.
   */
  private Provider<IRepositoryManager> appManagerProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() goes straight to ContactModelFactory with no caching
   * in this component.
   */
  private Provider<ContactModel> contactModel;

  private Provider<ConversationModel> conversationModel;

  private Provider<List<EMConversation>> conversations;

  private Provider<ConversationListAdapter> conversationListAdapter;

  private Provider<ConversationListPresenter> conversationListPresenter;

  private DaggerConversationListComponent(
      ConversationModule conversationModuleParam,
      AppComponent appComponentParam,
      ConversationListContract.ConversationListView conversationListViewParam) {

    // Only providers are assigned during construction; DoubleCheck defers each wrapped factory's
    // get() until something first asks for it.
    initialize(conversationModuleParam, appComponentParam, conversationListViewParam);
  }

  /**
   * Callers set view(...) and appComponent(...) and then call build(); leaving either out makes
   * build() throw.
   */
  public static ConversationListComponent.Builder builder() {
    return new DaggerConversationListComponent.Builder();
  }

  private void initialize(
      final ConversationModule conversationModuleParam,
      final AppComponent appComponentParam,
      final ConversationListContract.ConversationListView conversationListViewParam) {
    // Order matters here: each factory call below receives the provider fields as they are at that
    // moment, so a field used before its assignment would be passed as null.
    this.conversationListView = InstanceFactory.create(conversationListViewParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    this.imageLoaderProvider = new ImageLoaderProvider(appComponentParam);
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    this.contactModel = ContactModelFactory.create(appManagerProvider);
    // DoubleCheck keeps the first ConversationModel the module factory returns, so every later
    // get() through this component yields that one instance.
    this.conversationModel =
        DoubleCheck.provider(
            ConversationModelModuleFactory.create(conversationModuleParam, appManagerProvider));
    // EmptyConversationListModuleFactory takes no module argument; the cache keeps the first list
    // it returns, so any get() made while building the adapter sees that single list.
    this.conversations =
        DoubleCheck.provider(
                EmptyConversationListModuleFactory.create());
    // Cached, so the adapter injected into the fragment is the same instance that any other get()
    // on this provider returns, including calls made by the presenter's factory.
    this.conversationListAdapter =
        DoubleCheck.provider(
                ConversationModuleAdapterFactory.create(
                    conversations));
    // The factory receives providers, not built objects, in this order: view, error handler,
    // application, image loader, AppManager, contact model, conversation model, adapter. Because
    // of the cache, a second fragment injected through this component gets the same presenter as
    // the first.
    this.conversationListPresenter =
        DoubleCheck.provider(
                ConversationListPresenterFactory.create(
                    conversationListView,
                    rxErrorHandlerProvider,
                    applicationProvider,
                    imageLoaderProvider,
                    repositoryManagerProvider,
                    contactModel,
                    conversationModel,
                    conversationListAdapter));
  }

  @Override
  public void inject(ConversationListFragment conversationListFragment) {
    injectFragment(conversationListFragment);
  }

  @CanIgnoreReturnValue
  private ConversationListFragment injectFragment(
      ConversationListFragment conversationListFragment) {
    // The presenter is fetched first, which builds the cached graph behind it; the adapter fetch
    // that follows may then find its cache already filled by this step.
    BaseFragment_MembersInjector.injectMPresenter(conversationListFragment, conversationListPresenter.get());
    ConversationListFragmentInjector.injectAdapter(
        conversationListFragment, conversationListAdapter.get());
    return conversationListFragment;
  }

  private static final class Builder implements ConversationListComponent.Builder {
    private ConversationListContract.ConversationListView conversationListView;

    private AppComponent appComponent;

    @Override
    public Builder view(
        ConversationListContract.ConversationListView conversationListView) {
      // A null view fails here with NullPointerException, at the call that passed it, rather than
      // later in build().
      this.conversationListView = Preconditions.checkNotNull(conversationListView);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ConversationListComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing type when
      // view(...) or appComponent(...) was never called; the view is checked first.
      Preconditions.checkBuilderRequirement(conversationListView, ConversationListContract.ConversationListView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // The module is always created here, so callers cannot supply their own ConversationModule.
      return new DaggerConversationListComponent(
          new ConversationModule(), appComponent, conversationListView);
    }
  }

  /**
   * Calls appComponent.repositoryManager() on every get() without caching. A null result throws
   * NullPointerException with the message below. The other four providers follow the same rule.
   */
  private static class AppManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

/*
 * Creates a ContactListPresenter from seven providers. The contact list view is passed to the
 * constructor. The error handler, application, image loader, app manager, contact model and list
 * adapter are assigned afterwards through ContactListPresenterMembersInjector. Providers are read
 * only inside createPresenter, so each get builds a separate presenter and takes the instance each
 * binding yields at that moment.
 */
package com.soltefen.easeim.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.soltefen.easeim.mvp.contract.ContactListContract;
import com.soltefen.easeim.mvp.model.ContactModel;
import com.soltefen.easeim.mvp.ui.adapter.ContactListAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ContactListPresenterFactory implements Factory<ContactListPresenter> {
  private final Provider<ContactListContract.ContactListView> contactViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<ContactModel> contactModelProvider;

  /**
   * The adapter is resolved like any other dependency; whether the presenter and the view end up
   * with the same adapter instance depends on how this provider is bound.
   */
  private final Provider<ContactListAdapter> contactListAdapterProvider;

  /**
   * Only stores references; no provider is called here, so a misconfigured binding surfaces on the
   * first get.
   */
  public ContactListPresenterFactory(
      Provider<ContactListContract.ContactListView> contactViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ContactModel> contactModelProvider,
      Provider<ContactListAdapter> contactListAdapterProvider) {
    this.contactViewProvider = contactViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.contactModelProvider = contactModelProvider;
    this.contactListAdapterProvider = contactListAdapterProvider;
  }

  /**
   * Delegates to createPresenter, so code outside the Factory interface can build a presenter the
   * same way.
   */
  @Override
  public ContactListPresenter get() {
    return createPresenter();
  }

  public ContactListPresenter createPresenter() {
    // The view has to be supplied first because the presenter takes it as its only constructor
    // argument.
    ContactListPresenter presenter =
        new ContactListPresenter(
            contactViewProvider.get());
    ContactListPresenterMembersInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
    ContactListPresenterMembersInjector.injectApplication(presenter, applicationProvider.get());
    ContactListPresenterMembersInjector.injectImageLoader(presenter, imageLoaderProvider.get());
    ContactListPresenterMembersInjector.injectAppManager(presenter, appManagerProvider.get());
    ContactListPresenterMembersInjector.injectContactModel(presenter, contactModelProvider.get());
    // The adapter is assigned last, so presenter code that uses it must run after get returns and
    // not during construction.
    ContactListPresenterMembersInjector.injectAdapter(presenter, contactListAdapterProvider.get());
    return presenter;
  }

  /**
   * Static equivalent of the constructor with the same argument order.
   */
  public static ContactListPresenterFactory create(
      Provider<ContactListContract.ContactListView> contactViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ContactModel> contactModelProvider,
      Provider<ContactListAdapter> contactListAdapterProvider) {
    return new ContactListPresenterFactory(
        contactViewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        contactModelProvider,
        contactListAdapterProvider);
  }
}

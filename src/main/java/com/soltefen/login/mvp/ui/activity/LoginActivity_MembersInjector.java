/*
 * Sets LoginActivity's appManager field; the component calls this after setting the presenter.
 */
package com.soltefen.login.mvp.ui.activity;

import com.jess.arms.integration.AppManager;

public final class LoginActivity_MembersInjector {
  public static void injectAppManager(LoginActivity instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}

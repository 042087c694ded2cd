/*
 * Static setters that write values straight into BigImageModel's package-private fields, which is
 * why they must share its package.
 */
package com.soltefen.user.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class BigImageModelMembersInjector {
  public static void injectGson(BigImageModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(BigImageModel instance, Application application) {
    instance.application = application;
  }
}

/*
 * Static setters that assign PersonalInfoModel's package-private fields directly, which requires
 * this class to live in the same package.
 */
package com.soltefen.user.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public final class PersonalInfoModelMembersInjector {
  public static void injectGson(PersonalInfoModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(PersonalInfoModel instance, Application application) {
    instance.application = application;
  }
}

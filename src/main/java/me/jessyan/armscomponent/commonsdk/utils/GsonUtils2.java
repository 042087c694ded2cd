package me.jessyan.armscomponent.commonsdk.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

/**
 * The Gson the models use to turn an entity's JSON back into a form-field map: whole numbers stay
 * whole (1, not 1.0).
 */
public class GsonUtils2 {

    public static Gson createGson() {
        return new GsonBuilder()
                .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                .disableHtmlEscaping()
                .create();
    }
}

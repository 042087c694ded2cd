package me.jessyan.armscomponent.commonsdk.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The Gson the app turns entities into form maps with: nulls left out, numbers as written.
 */
public class GsonUtils2 {

    public static Gson createGson() {
        return new GsonBuilder().create();
    }
}
